package unnamed;

/** Waits for a result, passed to its listener (DispatchRunnable kind 0). */
public final class Subscriber {
    public Listener listener;
}
