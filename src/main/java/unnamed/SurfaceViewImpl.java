package unnamed;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Preview on a SurfaceView: each surface request is taken on the main thread by DispatchRunnable's
 * default kind, and served once the view's surface has the requested size.
 */
public final class SurfaceViewImpl {
    public final SurfaceView surfaceView;
    public final State state;

    public SurfaceViewImpl(FrameLayout parent) {
        this.surfaceView = new SurfaceView(parent.getContext());
        this.state = new State(this);
        this.surfaceView.getHolder().addCallback(this.state);
        parent.removeAllViews();
        parent.addView(this.surfaceView);
    }

    public void onSurfaceRequested(SurfaceRequest request, InvalidationCallback callback) {
        ExecutorHelper.mainExecutor(this.surfaceView.getContext()).execute(new DispatchRunnable(this, request, callback, 18));
    }

    public static final class State implements SurfaceHolder.Callback {
        public final SurfaceViewImpl owner;
        public SurfaceRequest request;
        public InvalidationCallback callback;
        // The requested size and the size the surface has now.
        public Size size;
        public Size currentSize;
        // True once the request got the surface.
        public boolean ready;
        // Set when a served surface was destroyed: the next request is refused so the camera asks again.
        public boolean pending;

        public State(SurfaceViewImpl owner) {
            this.owner = owner;
        }

        /** Declines the request not yet served. */
        public void reset() {
            if (this.request != null) {
                this.request.willNotProvideSurface();
            }
        }

        /** Provides the surface when it has the requested size; true once provided. */
        public boolean hasSurface() {
            if (this.ready || this.request == null || this.size == null || !this.size.equals(this.currentSize)) {
                return false;
            }
            Surface surface = this.owner.surfaceView.getHolder().getSurface();
            ResolvableFuture released = FutureFactory.create(new CompleterAction(15, this.request, surface));
            if (this.callback != null) {
                released.addListener(this.callback, ExecutorHelper.mainExecutor(this.owner.surfaceView.getContext()));
            }
            this.ready = true;
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.info("SurfaceViewImpl", "Surface created.");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.currentSize = new Size(width, height);
            hasSurface();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (this.ready) {
                this.request.releaseSurface();
            } else {
                reset();
            }
            this.pending = true;
            this.ready = false;
            this.request = null;
            this.callback = null;
            this.size = null;
            this.currentSize = null;
        }
    }
}
