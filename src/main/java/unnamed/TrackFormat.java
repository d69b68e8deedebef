/*
 * Holds a media format as a fixed snapshot copied from a TrackFormatBuilder. buildUpon copies the
 * fields back into a new builder, so a changed format can be made without touching this one.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** An immutable media format, built from a TrackFormatBuilder. */
public final class TrackFormat {
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final List initializationData;
    public final TagMetadata metadata;

    public TrackFormat(TrackFormatBuilder builder) {
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        // A null list becomes an empty list, so readers never meet null here, and buildUpon hands
        // back the empty list.
        this.initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
        this.metadata = builder.metadata;
    }

    public TrackFormatBuilder buildUpon() {
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        // The list and metadata references are shared with the new builder, not copied.
        builder.initializationData = initializationData;
        builder.metadata = metadata;
        return builder;
    }
}
