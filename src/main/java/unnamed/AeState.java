package unnamed;

/** Auto-exposure state. */
public enum AeState {
    SEARCHING, CONVERGED
}
