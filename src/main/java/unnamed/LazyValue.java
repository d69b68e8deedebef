package unnamed;

/** Gets its source's value on first use only, then returns that same value. */
public final class LazyValue {
    public final ValueProvider source;
    public volatile Object value;

    public LazyValue(ValueProvider source) {
        this.source = source;
    }

    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    value = result = source.get();
                }
            }
        }
        return result;
    }
}
