package unnamed;

/**
 * Answers a call on the handler's thread: kind 1 with (saved URI or null, result), kind 16 with
 * (result, value), kind 17 with (result, exception).
 */
public final class SinkMessage implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SinkMessage(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // A save that failed arrives as null.
                if (first != null) ((MethodResult) second).success(first);
                else ((MethodResult) second).error("SAVE_FAILED", null, null);
                return;
            case 16:
                ((MethodResult) first).success(second);
                return;
            case 17:
                ((MethodResult) first).error("ERROR", String.valueOf(second), null);
                return;
        }
    }
}
