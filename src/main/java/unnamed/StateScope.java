package unnamed;

/** A scope holding a state. */
public final class StateScope implements Scope {
    public volatile Object state;

    public StateScope(Object state) {
        this.state = state;
    }

    public Object state() {
        return state;
    }
}
