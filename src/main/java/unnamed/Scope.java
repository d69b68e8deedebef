package unnamed;

/** Where a snapshot lives; a StateScope also holds the state it is updated with. */
public interface Scope {
}
