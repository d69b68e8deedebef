package unnamed;

/** The writer for PCM frames to the file at path; frameSize is the bytes of one sample across all channels. */
public final class FramedRawWriter extends ContainerWriter {
    public final int frameSize;
    public final String path;

    public FramedRawWriter(int frameSize, String path) {
        this.frameSize = frameSize;
        this.path = path;
    }
}
