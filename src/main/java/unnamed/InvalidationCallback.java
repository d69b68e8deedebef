package unnamed;

/**
 * A Runnable whose slots are read by kind. Kind 0: an event scheduler stores an encoded event for
 * its transport context. Kind 1: a preview's surface is no longer in use; the
 * Runnable in the first slot asks the camera for a new surface.
 */
public final class InvalidationCallback implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public InvalidationCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public void onInvalidated() {
        run();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // An encoded transport event (DispatchRunnable kind 7) is stored for sending.
                ((EventScheduler) this.first).store.persist((TransportContext) this.second, (Event) this.third);
                return;
            case 1:
                ((Runnable) this.first).run();
                return;
        }
    }
}
