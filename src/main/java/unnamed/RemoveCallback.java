package unnamed;

/** A buffer's remove policy: with one set, the images a buffer drops are closed. */
public final class RemoveCallback {
}
