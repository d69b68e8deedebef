package unnamed;

/** The writer for one track in a file of the given MediaMuxer output format; overwrite replaces an older file. */
public final class FileContainerWriter extends ContainerWriter {
    public final int outputFormat;
    public final String path;
    public final boolean overwrite;

    public FileContainerWriter(int outputFormat, String path, boolean overwrite) {
        this.outputFormat = outputFormat;
        this.path = path;
        this.overwrite = overwrite;
    }
}
