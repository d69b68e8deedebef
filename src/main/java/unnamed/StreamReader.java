package unnamed;

/**
 * Reads the packets of one logical Ogg stream: header packets until readHeaders returns false,
 * then audio packets whose durations, in samples, add up to the granule position.
 */
public abstract class StreamReader {
    public FormatHolder setupData = new FormatHolder();
    public int sampleRate;
    public boolean headersRead;
    public long granulePosition;

    public abstract long getDurationUs(ParsableBuffer packet);

    public abstract boolean readHeaders(ParsableBuffer packet, long positionUs, FormatHolder output) throws ParserException;

    /** Returns the packet's duration in samples, or 0 for a header packet. */
    public long consume(ParsableBuffer packet) throws ParserException {
        if (!headersRead) {
            if (readHeaders(packet, granulePosition, setupData)) {
                sampleRate = setupData.format.sampleRate;
                return 0;
            }
            headersRead = true;
            packet.setPosition(0);
        }
        long duration = getDurationUs(packet);
        granulePosition += duration;
        return duration;
    }

    /** A seek keeps the headers; a reset reads them again. */
    public void resetState(boolean reset) {
        granulePosition = 0;
        if (reset) {
            setupData = new FormatHolder();
            headersRead = false;
        }
    }
}
