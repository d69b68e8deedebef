package unnamed;

/** Holds the format a reader has built so far. */
public final class FormatHolder {
    public TrackFormat format;
}
