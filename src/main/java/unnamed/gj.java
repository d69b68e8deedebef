package unnamed;

/** Auto-white-balance state. */
public enum gj {
    METERING, CONVERGED
}
