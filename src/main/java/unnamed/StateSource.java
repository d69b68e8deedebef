package unnamed;

/** Gives the current value of a state. */
public interface StateSource {
    Object current();
}
