package unnamed;

/** Kind 5: records the error as the tracker's last error. */
public final class TaskAction implements Runnable {
    public final int kind;
    public final RequestTracker tracker;
    public final Throwable error;

    public TaskAction(int kind, RequestTracker tracker, Throwable error) {
        this.kind = kind;
        this.tracker = tracker;
        this.error = error;
    }

    @Override
    public void run() {
        tracker.lastError = error;
    }
}
