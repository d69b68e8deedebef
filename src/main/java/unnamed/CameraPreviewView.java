package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows a camera's preview: each surface request is served by a TextureViewPreview inside it. */
public final class CameraPreviewView extends FrameLayout {
    public PreviewImplementationMode implementationMode = PreviewImplementationMode.COMPATIBLE;
    public PreviewScaleType scaleType = PreviewScaleType.FIT_CENTER;
    public PreviewImpl impl;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public void setImplementationMode(PreviewImplementationMode mode) {
        implementationMode = mode;
    }

    public void setScaleType(PreviewScaleType type) {
        scaleType = type;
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
