/*
 * Feeds hand-built Opus head, comment and audio packets to OpusReader and checks the format,
 * metadata and per-packet sample counts it produces. The tags helper builds a comment packet: the
 * OpusTags mark, then a little-endian 32-bit length before each string, with the comment count
 * written after the vendor string. Header state persists across readHeaders calls until resetState
 * clears it, and the tests rely on that.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusReaderTest {
    // OpusHead, version 1, two channels, pre-skip 312, input rate 44100
    static final byte[] HEAD = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, 2, 0x38, 0x01, 0x44, (byte) 0xAC, 0, 0, 0, 0, 0};

    /**
     * Only the low length byte is written, so each field and the comment count must stay below
     * 256. getBytes uses the default charset, so ASCII input keeps the byte count equal to
     * length().
     */
    static ParsableBuffer tags(String... comments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("OpusTags".getBytes());
        String[] fields = new String[comments.length + 1];
        fields[0] = "vendor";
        System.arraycopy(comments, 0, fields, 1, comments.length);
        for (int i = 0; i < fields.length; i++) {
            int n = fields[i].length();
            out.writeBytes(new byte[]{(byte) n, 0, 0, 0});
            out.writeBytes(fields[i].getBytes());
            if (i == 0) out.writeBytes(new byte[]{(byte) comments.length, 0, 0, 0});
        }
        return new ParsableBuffer(out.toByteArray());
    }

    @Test
    public void headAndTagsGiveFormatAndMetadata() throws Exception {
        OpusReader reader = new OpusReader();
        FormatHolder holder = new FormatHolder();
        // sampleRate comes out as 48000 even though HEAD states an input rate of 44100, and three
        // initialization entries are expected.
        assertTrue(reader.readHeaders(new ParsableBuffer(HEAD), 0, holder));
        TrackFormat format = holder.format;
        assertEquals("audio/ogg", format.containerMimeType);
        assertEquals("audio/opus", format.sampleMimeType);
        assertEquals(2, format.channelCount);
        assertEquals(48000, format.sampleRate);
        assertEquals(3, format.initializationData.size());
        // The junk comment has no equals sign and is dropped, so two of the three comments become
        // metadata entries, in order.
        assertTrue(reader.readHeaders(tags("TITLE=Privet", "ARTIST=Masha", "junk"), 0, holder));
        assertEquals(2, holder.format.metadata.entries.size());
        assertEquals("ARTIST", holder.format.metadata.entries.get(1).first);
        assertEquals("Masha", holder.format.metadata.entries.get(1).second);
        // later tags are ignored until a reset
        TrackFormat once = holder.format;
        assertTrue(reader.readHeaders(tags("B=2"), 0, holder));
        assertSame(once, holder.format);
        // After resetState(true) the next comment packet applies again. The result holds three
        // entries with B first, so the new tag comes ahead of the two kept from before.
        reader.resetState(true);
        reader.readHeaders(tags("B=2"), 0, holder);
        assertEquals("B", holder.format.metadata.entries.get(0).first);
        assertEquals(3, holder.format.metadata.entries.size());
        // a comment header without its vorbis mark is malformed content
        assertTrue(assertThrows(ParserException.class, () -> CommentParser.readCommentHeader(tags(), true, false)).contentIsMalformed);
    }

    @Test
    public void otherPacketsEndHeadersAndCountSamples() throws Exception {
        OpusReader reader = new OpusReader();
        // Head and comment packets produce 0 samples.
        assertEquals(0, reader.consume(new ParsableBuffer(HEAD)));
        assertEquals(0, reader.consume(tags("A=1")));
        // config 1 (SILK 20 ms), one frame: 960 samples at 48 kHz
        assertEquals(960, reader.consume(new ParsableBuffer(new byte[]{0x08, 0, 0})));
        // The first audio packet ends the header phase.
        assertTrue(reader.headersRead);
        // config 31 (CELT 20 ms), code 3 with three frames; config 16 (2.5 ms), code 1, one byte
        assertEquals(2880, reader.consume(new ParsableBuffer(new byte[]{(byte) 0xFB, 3})));
        // Code 1 carries two frames; at 2.5 ms each and 48 kHz that is 2 × 120 = 240 samples.
        assertEquals(240, reader.consume(new ParsableBuffer(new byte[]{(byte) 0x81})));
        // Once the headers have been read, readHeaders returns false for any further packet.
        assertFalse(reader.readHeaders(new ParsableBuffer(new byte[]{0x08}), 0, reader.setupData));
    }
}
