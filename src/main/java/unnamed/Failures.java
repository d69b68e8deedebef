package unnamed;

import java.util.NoSuchElementException;

public final class Failures {
    // A failed requirement: throws with the message.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void emptyCollection() {
        throw new NoSuchElementException("Collection is empty.");
    }
}
