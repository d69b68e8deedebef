package unnamed;

/** Told when an image reader has an image available. */
public interface OnImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
