package unnamed;

/** A deferred action; kind 13 sends a playback command to Dart on the player channel. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActionRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override public final void run() {
        switch (kind) {
            case 13:
                ((PlayerBridge) target).channel.invokeMethod((String) value, null, null);
                break;
        }
    }
}
