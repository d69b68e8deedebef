package unnamed;

/** The writer for a bare AAC stream (ADTS) of the given sample rate, channels and profile. */
public final class AacStreamWriter extends ContainerWriter {
    public final int sampleRate;
    public final int channelCount;
    public final int profile;

    public AacStreamWriter(int sampleRate, int channelCount, int profile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }
}
