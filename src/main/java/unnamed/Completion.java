package unnamed;

/** Told when an update ends: the new data, or the error. */
public interface Completion {
}
