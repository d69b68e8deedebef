package unnamed;

/** Holds a snapshot and its scope. */
public final class Controller {
    public Snapshot snapshot;
    public Scope scope;
}
