package unnamed;

/** Where a failure happened. */
public final class FailureContext {
    public final String where;

    public FailureContext(String where) {
        this.where = where;
    }
}
