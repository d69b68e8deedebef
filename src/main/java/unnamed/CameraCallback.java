/*
 * Deferred callback, run as a Runnable, that tells a session listener a camera went idle when its
 * kind is 0; any other kind runs and does nothing.
 */
package unnamed;

public final class CameraCallback implements Runnable {
    public final int kind;
    public final SessionListener listener;
    public final ActiveCamera camera;

    public CameraCallback(int kind, SessionListener listener, ActiveCamera camera) {
        this.kind = kind;
        this.listener = listener;
        this.camera = camera;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 0: the camera's holder timed out with no lease.
            case 0:
                this.listener.onIdle(this.camera);
                return;
        }
    }
}
