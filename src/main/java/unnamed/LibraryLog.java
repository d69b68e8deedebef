package unnamed;

import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

/**
 * The library's log. As an object, a kinded helper: kind 6 is an insets listener that pads its
 * view by the system bars and cutout (InsetsDefaults.value), keeping overlaid controls clear.
 */
public final class LibraryLog implements View.OnApplyWindowInsetsListener {
    public static final String TAG = "Library";

    public final int kind;

    public LibraryLog(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(InsetsDefaults.value);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
