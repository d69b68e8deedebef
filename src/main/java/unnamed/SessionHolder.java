package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Counts the leases on a camera. While none is held a release job is pending that runs the
 * callback after the timeout; it starts with the holder. Once released, no lease is given.
 */
public final class SessionHolder {
    public static final long TIMEOUT_MS = 1000;
    public final TaskScope scope;
    public final Runnable callback;
    public final Object lock = new Object();
    public boolean released;
    public int users;
    public ReleaseJob pendingJob;

    public SessionHolder(TaskScope scope, Runnable callback) {
        this.scope = scope;
        this.callback = callback;
        this.pendingJob = schedule();
    }

    private ReleaseJob schedule() {
        return new ReleaseJob(this.scope.executor.schedule(this.callback, TIMEOUT_MS, TimeUnit.MILLISECONDS));
    }

    /** Called once per lease; the last one out starts the release job. */
    public void releaseLease() {
        synchronized (this.lock) {
            --this.users;
            if (this.users == 0 && !this.released) {
                this.pendingJob = schedule();
            }
        }
    }

    public void release() {
        synchronized (this.lock) {
            this.released = true;
            if (this.pendingJob != null) {
                this.pendingJob.cancel(null);
                this.pendingJob = null;
            }
        }
    }
}
