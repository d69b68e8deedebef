/*
 * Runs one kind of camera session work. Kind 22 passes a block and the suspend frame to
 * Coroutines.withContext on the camera dispatcher.
 */
package unnamed;

public final class SessionTask implements Runnable {
    public final CameraDispatcher context;
    public final CameraSession session;
    public final SuspendFrame frame;
    public final int kind;

    public SessionTask(CameraDispatcher context, CameraSession session, SuspendFrame frame, int kind) {
        this.context = context;
        this.session = session;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A kind other than 22 does nothing.
        switch (this.kind) {
            // Kind 22: connects the session on the camera's thread unless it was cancelled first.
            case 22:
                Coroutines.withContext(this.context, () -> {
                    // The session lock makes the closed check and the connected write one step. A
                    // close on another thread cannot slip in between them.
                    synchronized (this.session.lock) {
                        if (!this.session.closed) {
                            this.session.connected = true;
                        }
                    }
                    // The block's value is UnitValue.INSTANCE.
                    return UnitValue.INSTANCE;
                }, this.frame);
                return;
        }
    }
}
