package unnamed;

/** Applies something pending. */
public interface Applier {
    void apply();
}
