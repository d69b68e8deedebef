package unnamed;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

/** A way of showing the camera's preview inside the parent layout. */
public abstract class PreviewImpl {
    public final FrameLayout parent;
    public final PreviewTransform transform;
    public Size resolution;
    public boolean surfaceProvided;

    public PreviewImpl(FrameLayout parent, PreviewTransform transform) {
        this.parent = parent;
        this.transform = transform;
    }

    public abstract View getView();

    public abstract Bitmap getBitmap();

    public abstract void onAttached();

    public abstract void onDetached();

    public abstract void onSurfaceRequested(SurfaceRequest request, InvalidationCallback callback);

    public abstract ListenableFuture waitForNextFrame();

    // Once frames come, the view is fitted to the parent.
    public void onSurfaceProvided() {
        this.transform.apply(this.parent, getView(), this.resolution);
    }
}
