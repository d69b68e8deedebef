package unnamed;

/** A connection and the tracker of its requests. */
public final class Connection {
    public final RequestTracker tracker;

    public Connection(RequestTracker tracker) {
        this.tracker = tracker;
    }
}
