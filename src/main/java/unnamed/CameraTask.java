/*
 * Runs one piece of work for an active camera. Kind 0 registers a close callback on the camera's
 * context that releases the session holder. Any other kind returns without doing anything.
 */
package unnamed;

public final class CameraTask implements Runnable {
    public final ActiveCamera camera;
    public final SuspendFrame frame;
    public final int kind;

    public CameraTask(ActiveCamera camera, SuspendFrame frame, int kind) {
        this.camera = camera;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 0: once the camera closes, its holder gives no more leases.
            case 0:
                this.camera.cameraContext.onClosed(() -> this.camera.sessionHolder.release());
                return;
        }
    }
}
