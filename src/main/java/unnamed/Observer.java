package unnamed;

/** Watches a value. */
public interface Observer {
    void onChanged(Object value);
}
