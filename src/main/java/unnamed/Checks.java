package unnamed;

public final class Checks {
    // An index counted past Integer.MAX_VALUE.
    public static void throwTooLarge() {
        throw new ArithmeticException("Index overflow.");
    }
}
