package unnamed;

/** What ChainedInvoker gives: UnitValue's one value. */
public interface UnitResult {
    UnitValue INSTANCE = UnitValue.INSTANCE;
}
