package unnamed;

/** The writer for raw PCM: to the file at path, or a stream when there is no path. */
public final class PcmWriter extends ContainerWriter {
    public final String path;

    public PcmWriter(String path) {
        this.path = path;
    }
}
