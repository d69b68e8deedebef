package unnamed;

/** Applies something pending. */
public interface t61 {
    void g();
}
