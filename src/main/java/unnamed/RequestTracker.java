package unnamed;

/** Awaits one request at a time (DispatchRunnable kind 16), with its state and last error. */
public final class RequestTracker {
    public PendingRequest pending;
    public int state;
    public Throwable lastError;

    /** Sets the state, runs the action, then tells the pending request's callback. */
    public static void complete(RequestTracker tracker, PendingRequest pending, boolean success, Throwable error, TaskAction action, int state) {
        tracker.state = state;
        action.run();
        if (success) {
            pending.callback.onResult(null);
        } else {
            pending.callback.onError(error);
        }
    }
}
