/*
 * Tests for AudioCodecHandler, built with the selectors 0, 1 and 2. Each handler decides which
 * RecordConfig encoders it accepts, turns a config into a MediaFormat, and creates a writer. A
 * non-null path gives a file writer. A null path asks for a stream and is refused with an
 * IllegalArgumentException when the handler or profile cannot stream.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioCodecHandlerTest {
    static RecordConfig config(AudioEncoder encoder) {
        // 44100 Hz, 2 channels, bit rate 128000.
        return new RecordConfig(encoder, 44100, 2, 128000);
    }

    /**
     * Returns the refusal message for a stream with no path, or null if a writer was created.
     */
    static String streamFailure(AudioCodecHandler handler, MediaFormat format) throws Exception {
        try {
            handler.createWriter(format, null);
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void aacProfileRules() throws Exception {
        AudioCodecHandler aac = new AudioCodecHandler(0);
        assertTrue(aac.accepts(config(AudioEncoder.AacLc)));
        assertFalse(aac.accepts(config(AudioEncoder.AacHe)));
        MediaFormat lc = aac.toMediaFormat(config(AudioEncoder.AacLc));
        MediaFormat he = aac.toMediaFormat(config(AudioEncoder.AacHe));
        // The AAC profile follows the encoder: AacLc gives AACObjectLC, AacHe gives AACObjectHE,
        // and Wav sets no profile key.
        assertEquals(CodecProfileLevel.AACObjectLC, lc.getInteger(MediaFormat.KEY_AAC_PROFILE));
        assertEquals(CodecProfileLevel.AACObjectHE, he.getInteger(MediaFormat.KEY_AAC_PROFILE));
        assertFalse(aac.toMediaFormat(config(AudioEncoder.Wav)).containsKey(MediaFormat.KEY_AAC_PROFILE));
        // any profile goes into a file, only LC into a bare ADTS stream
        assertTrue(aac.createWriter(he, "/tmp/x.m4a") instanceof FileContainerWriter);
        // HE-AAC can be written to a file but not to a stream.
        assertEquals("Stream is not supported.", streamFailure(aac, he));
    }

    @Test
    public void pcmKindsAndMissingPath() throws Exception {
        AudioCodecHandler pcm = new AudioCodecHandler(1);
        AudioCodecHandler framed = new AudioCodecHandler(2);
        assertTrue(pcm.accepts(config(AudioEncoder.AacHe)));
        assertTrue(framed.accepts(config(AudioEncoder.Wav)));
        assertFalse(framed.accepts(config(AudioEncoder.AacLc)));
        // 16000 Hz mono with bit rate 0 for a raw format. The frame size is 2 bytes, which for one
        // channel means 2 bytes per sample.
        MediaFormat format = framed.toMediaFormat(new RecordConfig(AudioEncoder.Wav, 16000, 1, 0));
        assertEquals("audio/raw", format.getString(MediaFormat.KEY_MIME));
        assertEquals(2, format.getInteger("x-frame-size-in-bytes"));
        // Handler 1 streams without a path. Handler 2 needs a path and reports both the missing
        // path and the lack of stream support.
        assertTrue(pcm.createWriter(format, null) instanceof PcmWriter);
        assertTrue(framed.createWriter(format, "/tmp/x.wav") instanceof FramedRawWriter);
        assertEquals("Path not provided. Stream is not supported.", streamFailure(framed, format));
    }
}
