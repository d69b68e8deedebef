package unnamed;

/** An image reader: gives its newest image (older ones are dropped), or null when none is ready. */
public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();
}
