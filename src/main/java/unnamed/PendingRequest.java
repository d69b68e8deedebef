package unnamed;

/** A request awaited by a RequestTracker and the callback told how it ends. */
public final class PendingRequest {
    public final Request request;
    public final Callback callback;

    public PendingRequest(Request request, Callback callback) {
        this.request = request;
        this.callback = callback;
    }
}
