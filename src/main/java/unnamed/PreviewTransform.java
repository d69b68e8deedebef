package unnamed;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

/** Scales a view laid out at the camera's resolution to fit, centred, inside its parent. */
public final class PreviewTransform {
    public void apply(FrameLayout parent, View view, Size resolution) {
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Before layout the parent has no size; the next provided surface applies it again.
        if (width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / resolution.getWidth(), (float) height / resolution.getHeight());
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX((width - resolution.getWidth() * scale) / 2);
        view.setTranslationY((height - resolution.getHeight() * scale) / 2);
    }
}
