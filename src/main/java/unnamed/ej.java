package unnamed;

/** Auto-exposure state. */
public enum ej {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
