package unnamed;

public final class ResultSupport {
    // The failure a value holds, or null when it is a result.
    public static Throwable failureOf(Object value) {
        return value instanceof ErrorWrapper ? ((ErrorWrapper) value).exception : null;
    }
}
