package unnamed;

/** Timed data handed to a uv1. */
public final class z71 {
    public final Object a;

    public z71(Object a) {
        this.a = a;
    }
}
