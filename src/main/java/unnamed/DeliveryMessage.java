package unnamed;

/** A message posted to a handler; kind 7 tells a ReleaseCallback that its track is released. */
public final class DeliveryMessage implements Runnable {
    public final int kind;
    public final Object target;

    public DeliveryMessage(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((ReleaseCallback) target).onReleased();
        }
    }
}
