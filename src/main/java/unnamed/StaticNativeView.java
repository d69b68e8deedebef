package unnamed;

import android.view.View;

/** A platform view that only shows a fixed view and holds nothing to release. */
public final class StaticNativeView implements NativeView {
    public final View view;

    public StaticNativeView(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void dispose() {
    }
}
