package unnamed;

/** Auto-exposure state. */
public enum ej {
    SEARCHING, CONVERGED
}
