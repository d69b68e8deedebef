package unnamed;

/** Told when an image reader has an image available. */
public interface fq0 {
    void d(gq0 reader);
}
