package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes encoded samples. A stream writer returns each sample's bytes to send on; a file writer
 * writes them and returns null.
 */
public abstract class ContainerWriter {
    public MediaFormat format;

    public void addTrack(MediaFormat format) {
        this.format = format;
    }

    /** Stream writers have nothing to open or close; file writers override these. */
    public void start() throws IOException {
    }

    public abstract byte[] writeSample(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException;

    public void stop() throws IOException {
    }

    protected static byte[] bytesOf(ByteBuffer data, MediaCodec.BufferInfo info) {
        byte[] bytes = new byte[info.size];
        data.position(info.offset);
        data.get(bytes);
        return bytes;
    }
}
