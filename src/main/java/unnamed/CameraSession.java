/*
 * Ends a camera session at most once. Under the lock, cancel marks it closed and disconnected,
 * cancels any pending release job with the given cause, then releases and drops the held lease.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** A session using the active camera: connected on the camera's thread, holding a lease until cancelled. */
public final class CameraSession {
    public final Object lock = new Object();
    public final TaskScope scope;
    public boolean closed;
    public boolean connected;
    public ReleaseJob job;
    public SessionLease lease;

    public CameraSession(TaskScope scope) {
        this.scope = scope;
    }

    public void cancel(CancellationException cause) {
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            // Set before the job and lease are touched, so a later cancel returns at once and
            // never releases the lease twice.
            this.closed = true;
            this.connected = false;
            if (this.job != null) {
                this.job.cancel(cause);
            }
            if (this.lease != null) {
                this.lease.release();
                this.lease = null;
            }
        }
    }
}
