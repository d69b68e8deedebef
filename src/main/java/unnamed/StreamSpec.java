package unnamed;

/** One output stream: its use-case mode and its image format. */
public final class StreamSpec {
    public final Integer mode;
    public final int format;

    public StreamSpec(int mode, int format) {
        this.mode = mode;
        this.format = format;
    }
}
