package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusReaderTest {
    static byte[] head(int channels) {
        // OpusHead, version 1, channels, pre-skip 312, input rate 44100, gain 0, mapping 0
        return new byte[]{'O', 'p', 'u', 's', 'H', 'e', 'a', 'd', 1, (byte) channels, 0x38, 0x01, 0x44, (byte) 0xAC, 0, 0, 0, 0, 0};
    }

    static byte[] tags(String... comments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("OpusTags".getBytes(StandardCharsets.US_ASCII));
        writeString(out, "test vendor");
        writeInt(out, comments.length);
        for (String comment : comments) writeString(out, comment);
        return out.toByteArray();
    }

    static void writeString(ByteArrayOutputStream out, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(out, bytes.length);
        out.writeBytes(bytes);
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) out.write(value >> (8 * i));
    }

    @Test
    public void headAndTagsGiveFormatAndMetadata() throws Exception {
        OpusReader reader = new OpusReader();
        FormatHolder holder = new FormatHolder();
        assertTrue(reader.readHeaders(new ParsableBuffer(head(2)), 0, holder));
        TrackFormat format = holder.format;
        assertEquals("audio/ogg", format.containerMimeType);
        assertEquals("audio/opus", format.sampleMimeType);
        assertEquals(2, format.channelCount);
        assertEquals(48000, format.sampleRate);
        assertEquals(3, format.initializationData.size());
        assertNull(format.metadata);

        assertTrue(reader.readHeaders(new ParsableBuffer(tags("TITLE=Privet", "ARTIST=Masha", "junk")), 0, holder));
        List<Entry> entries = holder.format.metadata.entries;
        assertEquals(2, entries.size());
        assertEquals("TITLE", entries.get(0).first);
        assertEquals("Masha", entries.get(1).second);
        assertEquals(2, holder.format.channelCount);
    }

    @Test
    public void tagsMergeOnceUntilReset() throws Exception {
        OpusReader reader = new OpusReader();
        FormatHolder holder = new FormatHolder();
        reader.readHeaders(new ParsableBuffer(head(1)), 0, holder);
        reader.readHeaders(new ParsableBuffer(tags("A=1")), 0, holder);
        TrackFormat once = holder.format;
        assertTrue(reader.readHeaders(new ParsableBuffer(tags("B=2")), 0, holder));
        assertSame(once, holder.format);

        reader.resetState(true);
        reader.readHeaders(new ParsableBuffer(tags("B=2")), 0, holder);
        assertEquals(2, holder.format.metadata.entries.size());
        assertEquals("B", holder.format.metadata.entries.get(0).first);
    }

    @Test
    public void audioPacketsEndHeadersAndCountSamples() throws Exception {
        OpusReader reader = new OpusReader();
        assertEquals(0, reader.consume(new ParsableBuffer(head(2))));
        assertEquals(0, reader.consume(new ParsableBuffer(tags("A=1"))));
        assertEquals(48000, reader.sampleRate);
        // config 1 (SILK 20 ms), one frame: 960 samples
        assertEquals(960, reader.consume(new ParsableBuffer(new byte[]{0x08, 0, 0})));
        assertTrue(reader.headersRead);
        // config 31 (CELT 20 ms), code 3 with three frames
        assertEquals(2880, reader.consume(new ParsableBuffer(new byte[]{(byte) 0xFB, 3})));
        // config 16 (CELT 2.5 ms), code 1: two frames in a one-byte packet
        assertEquals(240, reader.consume(new ParsableBuffer(new byte[]{(byte) 0x81})));
        assertEquals(4080, reader.granulePosition);
        assertFalse(reader.readHeaders(new ParsableBuffer(new byte[]{0x08}), 0, reader.setupData));
    }
}
