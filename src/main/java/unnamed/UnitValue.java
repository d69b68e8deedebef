package unnamed;

public enum UnitValue {
    INSTANCE
}
