package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads Vorbis-style comment headers (as in OpusTags) and turns them into metadata. */
public final class CommentParser {
    public static final class CommentHeader {
        public final String vendor;
        public final String[] comments;

        public CommentHeader(String vendor, String[] comments) {
            this.vendor = vendor;
            this.comments = comments;
        }
    }

    /**
     * hasHeader expects the packet type 3 and "vorbis" first; hasFramingBit expects a last byte
     * with its low bit set. Lengths are little-endian 32-bit.
     */
    public static CommentHeader readCommentHeader(ParsableBuffer input, boolean hasHeader, boolean hasFramingBit) throws ParserException {
        if (hasHeader && (input.readUnsignedByte() != 3 || !"vorbis".equals(input.readString(6)))) {
            throw ParserException.createForMalformedContent("Expected a vorbis comment header");
        }
        String vendor = input.readString((int) input.readLittleEndianUnsignedInt());
        String[] comments = new String[(int) input.readLittleEndianUnsignedInt()];
        for (int i = 0; i < comments.length; i++) {
            comments[i] = input.readString((int) input.readLittleEndianUnsignedInt());
        }
        if (hasFramingBit && (input.readUnsignedByte() & 1) == 0) {
            throw ParserException.createForMalformedContent("Framing bit not set");
        }
        return new CommentHeader(vendor, comments);
    }

    /** Each KEY=value comment becomes an entry; others are skipped. No entries gives null. */
    public static TagMetadata parseComments(List<String> comments) {
        List<Entry> entries = new ArrayList<>();
        for (String comment : comments) {
            int split = comment.indexOf('=');
            if (split > 0) {
                entries.add(new Entry(comment.substring(0, split), comment.substring(split + 1)));
            }
        }
        return entries.isEmpty() ? null : new TagMetadata(entries);
    }
}
