package unnamed;

/** A transport backend: encodes events before they are stored for sending. */
public interface Backend {
}
