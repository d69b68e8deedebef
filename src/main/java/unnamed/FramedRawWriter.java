package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PCM in a WAV file: the 44-byte RIFF header is reserved at start and filled at stop, when the
 * data size is known. frameSize is the bytes of one sample across all channels.
 */
public final class FramedRawWriter extends ContainerWriter {
    public final int frameSize;
    public final String path;
    public RandomAccessFile file;
    public int dataSize;

    public FramedRawWriter(int frameSize, String path) {
        this.frameSize = frameSize;
        this.path = path;
    }

    @Override
    public void start() throws IOException {
        file = new RandomAccessFile(path, "rw");
        file.setLength(0);
        file.write(new byte[44]);
        dataSize = 0;
    }

    @Override
    public byte[] writeSample(ByteBuffer data, MediaCodec.BufferInfo info) throws IOException {
        file.write(bytesOf(data, info));
        dataSize += info.size;
        return null;
    }

    @Override
    public void stop() throws IOException {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(rate).putInt(rate * frameSize).putShort((short) frameSize).putShort((short) (frameSize * 8 / channels));
        header.put("data".getBytes()).putInt(dataSize);
        file.seek(0);
        file.write(header.array());
        file.close();
        file = null;
    }
}
