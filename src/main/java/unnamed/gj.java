package unnamed;

/** Auto-white-balance state. */
public enum gj {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
