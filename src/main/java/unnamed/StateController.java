package unnamed;

/** Holds the state taken from its source when made. */
public final class StateController {
    public final StateSource source;
    public final StateHolder state;

    public StateController(StateSource source, boolean enabled) {
        this.source = source;
        this.state = new StateHolder(source.current(), enabled);
    }
}
