package unnamed;

/** A state's value and whether it is enabled. */
public final class StateHolder {
    public Object value;
    public boolean enabled;

    public StateHolder(Object value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
