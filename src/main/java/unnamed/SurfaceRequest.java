package unnamed;

import android.util.Size;
import android.view.Surface;

/**
 * A camera's request for a surface of the given resolution. The surface future completes with the
 * provided surface or fails when the request is declined; result completes when the request is
 * over, with the surface handed back after use or with null when none was taken.
 */
public final class SurfaceRequest {
    public final Size resolution;
    public final ResolvableFuture surface;
    public FutureCompleter surfaceCompleter;
    public FutureCompleter cancellation;
    public final ResultFuture result = new ResultFuture();
    public FutureCompleter releaseCompleter;
    public Surface provided;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
        this.surface = FutureFactory.create(new CompleterAction(0, this, null));
        FutureFactory.create(new CompleterAction(1, this, null));
    }

    /**
     * The release completer is completed once the camera no longer draws into the surface, or at
     * once when the request was already declined or cancelled.
     */
    public void provideSurface(Surface surface, FutureCompleter released) {
        if (this.surfaceCompleter.set(surface)) {
            this.provided = surface;
            this.releaseCompleter = released;
        } else {
            released.set(null);
        }
    }

    /** True when the request was still open and is now declined. */
    public boolean declineSurface() {
        return this.surfaceCompleter.setException(new IllegalStateException("Surface request will not complete."));
    }

    public void willNotProvideSurface() {
        declineSurface();
    }

    /** The camera withdraws the request; one not yet served ends with a null result. */
    public void cancel() {
        this.cancellation.set(null);
        if (declineSurface()) {
            this.result.set(null);
        }
    }

    /** The camera is done with the provided surface. */
    public void releaseSurface() {
        this.result.set(this.provided);
        if (this.releaseCompleter != null) {
            this.releaseCompleter.set(this.provided);
        }
    }
}
