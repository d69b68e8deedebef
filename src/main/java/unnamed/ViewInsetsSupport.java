package unnamed;

import android.view.View;

public final class ViewInsetsSupport {
    /** Lets the listener turn window insets into the view's padding, and asks for insets now. */
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
        view.requestApplyInsets();
    }
}
