package unnamed;

/** The one value of a call that gives nothing. */
public enum UnitValue implements UnitResult {
    INSTANCE
}
