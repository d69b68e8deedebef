package unnamed;

/** Holds a pending listener until runPendingListener() applies it once, under the lock. */
public final class ScreenFlashWrapper {
    public final Object lock = new Object();
    public Runnable pendingListener;

    public void runPendingListener() {
        synchronized (lock) {
            Runnable listener = pendingListener;
            pendingListener = null;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
