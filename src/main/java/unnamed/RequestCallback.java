package unnamed;

/** Where a handled request's answer goes; the handler knows its form. */
public interface RequestCallback {
}
