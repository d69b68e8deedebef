package unnamed;

/** A requested recording: encoder, sample rate (Hz), channel count and bit rate (bits/s). */
public final class RecordConfig {
    public final AudioEncoder encoder;
    public final int sampleRate;
    public final int numChannels;
    public final int bitRate;

    public RecordConfig(AudioEncoder encoder, int sampleRate, int numChannels, int bitRate) {
        this.encoder = encoder;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.bitRate = bitRate;
    }
}
