package unnamed;

/** Waits for a result, passed to its listener (DispatchRunnable kind 0). */
public final class Subscriber {
    public final Listener listener;

    public Subscriber(Listener listener) {
        this.listener = listener;
    }
}
