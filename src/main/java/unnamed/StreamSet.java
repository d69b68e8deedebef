package unnamed;

import java.util.List;

/** The streams of one session configuration. */
public final class StreamSet {
    public final List streams;

    public StreamSet(List streams) {
        this.streams = streams;
    }
}
