package unnamed;

public final class StateChecks {
    // A failed state check: throws with the message.
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
