package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows a camera's preview: each surface request is served by a TextureViewPreview inside it. */
public final class CameraPreviewView extends FrameLayout {
    public PreviewImpl impl;

    public CameraPreviewView(Context context) {
        super(context);
    }

    // COMPATIBLE and FIT_CENTER are the only mode and scale type, which TextureViewPreview always uses.
    public void setImplementationMode(PreviewImplementationMode mode) {
    }

    public void setScaleType(PreviewScaleType type) {
    }

    /** The callback runs when the surface given for request can no longer be used. */
    public void onSurfaceRequested(SurfaceRequest request, InvalidationCallback callback) {
        if (impl == null) impl = new TextureViewPreview(this, new PreviewTransform());
        impl.onSurfaceRequested(request, callback);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impl != null) impl.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (impl != null) impl.onDetached();
        super.onDetachedFromWindow();
    }

    // A preview already showing is fitted again to the new size.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (impl != null && impl.surfaceProvided) impl.onSurfaceProvided();
    }
}
