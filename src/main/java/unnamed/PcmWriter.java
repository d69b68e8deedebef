package unnamed;

import android.media.MediaCodec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Raw PCM: written as is to the file at path, or streamed when there is no path. */
public final class PcmWriter extends ContainerWriter {
    public final String path;
    public FileOutputStream out;

    public PcmWriter(String path) {
        this.path = path;
    }

    @Override
    public void start() throws IOException {
        if (path != null) {
            out = new FileOutputStream(path);
        }
    }

    @Override
    public byte[] writeSample(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException {
        byte[] bytes = bytesOf(data, info);
        if (out == null) {
            return bytes;
        }
        out.write(bytes);
        return null;
    }

    @Override
    public void stop() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
