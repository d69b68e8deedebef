package unnamed;

/** Makes a sender for a transport context. */
public interface TransportFactory {
}
