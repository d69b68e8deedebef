package unnamed;

/** Holds a snapshot and its scope. */
public final class Controller {
    public final Snapshot snapshot;
    public final Scope scope;

    public Controller(Snapshot snapshot, Scope scope) {
        this.snapshot = snapshot;
        this.scope = scope;
    }
}
