package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioCodecHandlerTest {
    static RecordConfig config(AudioEncoder encoder) {
        return new RecordConfig(encoder, 44100, 2, 128000);
    }

    static void assertFails(AudioCodecHandler handler, MediaFormat format, String message) throws Exception {
        try {
            handler.createDecoder(format, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void aacGivesFormatAndWriters() throws Exception {
        AudioCodecHandler aac = new AudioCodecHandler(0);
        MediaFormat format = aac.toMediaFormat(config(AudioEncoder.AacLc));
        assertEquals("audio/mp4a-latm", aac.getMimeType());
        assertEquals(CodecProfileLevel.AACObjectLC, format.getInteger(MediaFormat.KEY_AAC_PROFILE));
        assertEquals(128000, format.getInteger(MediaFormat.KEY_BIT_RATE));
        assertTrue(aac.createDecoder(format, "/tmp/x.m4a") instanceof FileContainerWriter);

        ContainerWriter stream = aac.createDecoder(format, null);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 3, 0, 0);
        byte[] frame = stream.writeSample(ByteBuffer.wrap(new byte[]{1, 2, 3}), info);
        // ADTS: sync word, LC profile, 44100 Hz (index 4), 2 channels, 10 bytes in all
        assertEquals(10, frame.length);
        assertEquals(0xFFF1, (frame[0] & 0xFF) << 8 | frame[1] & 0xFF);
        assertEquals(0x50, frame[2] & 0xFF);
        assertEquals(0x80, frame[3] & 0xFF);
        assertEquals(3, frame[9]);
    }

    @Test
    public void aacProfileRules() throws Exception {
        AudioCodecHandler aac = new AudioCodecHandler(0);
        assertTrue(aac.accepts(config(AudioEncoder.AacLc)));
        assertFalse(aac.accepts(config(AudioEncoder.AacHe)));
        assertEquals(CodecProfileLevel.AACObjectELD, aac.toMediaFormat(config(AudioEncoder.AacEld)).getInteger(MediaFormat.KEY_AAC_PROFILE));
        MediaFormat he = aac.toMediaFormat(config(AudioEncoder.AacHe));
        assertEquals(CodecProfileLevel.AACObjectHE, he.getInteger(MediaFormat.KEY_AAC_PROFILE));
        assertFalse(aac.toMediaFormat(config(AudioEncoder.Wav)).containsKey(MediaFormat.KEY_AAC_PROFILE));
        // HE-AAC goes into a file, but not into a bare stream
        assertTrue(aac.createDecoder(he, "/tmp/x.m4a") instanceof FileContainerWriter);
        assertFails(aac, he, "Stream is not supported.");
    }

    @Test
    public void pcmKindsAndMissingPath() throws Exception {
        AudioCodecHandler pcm = new AudioCodecHandler(1);
        AudioCodecHandler framed = new AudioCodecHandler(2);
        assertTrue(pcm.accepts(config(AudioEncoder.AacHe)));
        assertTrue(framed.accepts(config(AudioEncoder.Wav)));
        assertFalse(framed.accepts(config(AudioEncoder.AacLc)));
        MediaFormat format = framed.toMediaFormat(new RecordConfig(AudioEncoder.Wav, 16000, 1, 0));
        assertEquals("audio/raw", format.getString(MediaFormat.KEY_MIME));
        assertEquals(2, format.getInteger("x-frame-size-in-bytes"));
        assertTrue(pcm.createDecoder(format, null) instanceof PcmWriter);
        assertTrue(framed.createDecoder(format, "/tmp/x.wav") instanceof FramedRawWriter);
        assertFails(framed, format, "Path not provided. Stream is not supported.");
    }
}
