package unnamed;

/** Something whose state is read under its lock. */
public interface StateOwner {
    Object getLock();

    StateHolder getState();
}
