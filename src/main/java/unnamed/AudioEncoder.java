package unnamed;

/** The encoders a recording can ask for, with the MIME type each produces. */
public enum AudioEncoder {
    AacLc("audio/mp4a-latm"),
    AacEld("audio/mp4a-latm"),
    AacHe("audio/mp4a-latm"),
    Wav("audio/raw");

    public final String mimeType;

    AudioEncoder(String mimeType) {
        this.mimeType = mimeType;
    }
}
