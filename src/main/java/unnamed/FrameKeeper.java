package unnamed;

/** Keeps the good frames of a reader in its buffer. */
public final class FrameKeeper {
    public final ImageRingBuffer buffer;

    public FrameKeeper(ImageRingBuffer buffer) {
        this.buffer = buffer;
    }
}
