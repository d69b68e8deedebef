package unnamed;

import java.util.List;

/** The mutable fields of a TrackFormat; -1 means unset. */
public final class TrackFormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    public int channelCount = -1;
    public int sampleRate = -1;
    public List initializationData;
    public TagMetadata metadata;
}
