package unnamed;

/** Watches a value. */
public interface Observer {
}
