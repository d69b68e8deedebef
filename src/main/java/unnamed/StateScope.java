package unnamed;

/** A scope holding a state. */
public final class StateScope implements Scope {
    public volatile Object state;

    public Object state() {
        return state;
    }
}
