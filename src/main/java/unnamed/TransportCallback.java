package unnamed;

/** Told whether a payload was taken for a later send. */
public interface TransportCallback {
}
