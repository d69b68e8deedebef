package unnamed;

/** The answer of a call that was superseded before it had a result. */
public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();

    private NoResult() {
    }

    @Override
    public String toString() {
        return "no result";
    }
}
