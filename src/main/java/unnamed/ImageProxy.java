package unnamed;

/** An image taken from a reader, with its info; closing gives its buffer back to the reader. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo getImageInfo();
}
