package unnamed;

/** An image format as a value: equal when the format numbers are. */
public final class StreamFormat {
    public final int format;

    public StreamFormat(int format) {
        this.format = format;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StreamFormat && ((StreamFormat) other).format == this.format;
    }

    @Override
    public int hashCode() {
        return this.format;
    }

    @Override
    public String toString() {
        return "StreamFormat(" + this.format + ")";
    }
}
