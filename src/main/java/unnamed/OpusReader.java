/*
 * Reads Opus audio carried in Ogg on top of StreamReader. readHeaders checks each packet against
 * two 8-byte signatures: the first builds the track format once from the identification header,
 * the second merges comment metadata into that format once per reset. A packet matching neither
 * returns false and requires a format to exist already. getDurationUs turns a packet's leading
 * bytes into a sample count at the reader's sample rate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class OpusReader extends StreamReader {
    public static final byte[] HEAD_PREFIX = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] TAGS_PREFIX = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsParsed;

    /**
     * Peeks without consuming: the position is restored after reading, so a failed match leaves
     * the packet unchanged for the next check. Fewer bytes left than the prefix means no match.
     */
    public static boolean matchesPrefix(ParsableBuffer input, byte[] prefix) {
        if (input.bytesLeft() < prefix.length) {
            return false;
        }
        int position = input.position;
        byte[] actual = new byte[prefix.length];
        input.readBytes(actual, 0, prefix.length);
        input.setPosition(position);
        return Arrays.equals(actual, prefix);
    }

    @Override
    public final long getDurationUs(ParsableBuffer packet) {
        byte[] bytes = packet.data;
        // A one-byte packet passes 0 as the second byte.
        long granule = AudioHelpers.packetDurationUs(bytes[0], bytes.length > 1 ? bytes[1] : (byte) 0);
        // Converts microseconds to samples: 20000 us at 48000 Hz gives 20000 * 48000 / 1000000 =
        // 960.
        return (granule * this.sampleRate) / 1000000L;
    }

    @Override
    public final boolean readHeaders(ParsableBuffer packet, long positionUs, FormatHolder output) throws ParserException {
        if (matchesPrefix(packet, HEAD_PREFIX)) {
            // Copied only up to limit, so bytes past the packet's valid end never reach the
            // initialization data.
            byte[] data = Arrays.copyOf(packet.data, packet.limit);
            // Masked with 0xFF so counts up to 255 stay positive.
            int channelCount = data[9] & 0xFF;
            ArrayList initialPayloads = AudioHelpers.initializationData(data);
            // A repeated identification header keeps the first format and is still reported as a
            // header.
            if (output.format == null) {
                TrackFormatBuilder builder = new TrackFormatBuilder();
                builder.containerMimeType = MimeTypeUtils.normalize("audio/ogg");
                builder.sampleMimeType = MimeTypeUtils.normalize("audio/opus");
                builder.channelCount = channelCount;
                builder.sampleRate = 48000;
                builder.initializationData = initialPayloads;
                output.format = new TrackFormat(builder);
                return true;
            }
            return true;
        } else if (!matchesPrefix(packet, TAGS_PREFIX)) {
            // Throws NullPointerException if a non-header packet arrives before any format was
            // built.
            Objects.requireNonNull(output.format);
            return false;
        } else {
            Objects.requireNonNull(output.format);
            // Only the first comment header after a reset is parsed; later ones are skipped but
            // still return true.
            if (!tagsParsed) {
                tagsParsed = true;
                // Skip the "OpusTags" signature
                packet.skipBytes(8);
                TagMetadata metadata = CommentParser.parseComments(ImmutableSequence.copyOf(CommentParser.readCommentHeader(packet, false, false).comments));
                if (metadata != null) {
                    TrackFormatBuilder builder = output.format.buildUpon();
                    TrackFormat previous = output.format;
                    // Merged into the existing metadata rather than replacing it.
                    builder.metadata = metadata.mergeWith(previous.metadata);
                    output.format = new TrackFormat(builder);
                    return true;
                }
            }
            return true;
        }
    }

    @Override
    public final void resetState(boolean reset) {
        super.resetState(reset);
        // Only a full reset re-enables comment parsing; a partial reset keeps tagsParsed.
        if (reset) this.tagsParsed = false;
    }
}
