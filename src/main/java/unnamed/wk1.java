package unnamed;

/** Holds a pending listener (d) until c() applies it once, under the lock b. */
public final class wk1 {
    public final Object b = new Object();
    public Runnable d;

    public void c() {
        synchronized (b) {
            Runnable listener = d;
            d = null;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
