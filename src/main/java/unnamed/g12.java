package unnamed;

/** Uploads events from its store (i). */
public final class g12 {
    public final mj1 i;

    public g12(mj1 i) {
        this.i = i;
    }
}
