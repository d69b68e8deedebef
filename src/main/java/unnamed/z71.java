package unnamed;

/** Timed data handed to a uv1. */
public final class z71 {
}
