package unnamed;

/** Receives key and value pairs. */
public interface Target {
    void onEntry(Object key, Object value);
}
