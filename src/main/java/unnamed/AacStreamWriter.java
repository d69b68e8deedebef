package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Streams AAC as ADTS: each frame is returned behind its own 7-byte header. */
public final class AacStreamWriter extends ContainerWriter {
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    public final int sampleRate;
    public final int channelCount;
    public final int profile;

    public AacStreamWriter(int sampleRate, int channelCount, int profile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.profile = profile;
    }

    @Override
    public byte[] writeSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        // The codec's setup buffer is carried by every header instead.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return new byte[0];
        }
        int rateIndex = 0;
        while (rateIndex < RATES.length - 1 && RATES[rateIndex] != sampleRate) {
            rateIndex++;
        }
        int length = info.size + 7;
        byte[] frame = Arrays.copyOf(new byte[]{
                (byte) 0xFF,
                (byte) 0xF1,
                (byte) (((profile - 1) << 6) | (rateIndex << 2) | (channelCount >> 2)),
                (byte) (((channelCount & 3) << 6) | (length >> 11)),
                (byte) (length >> 3),
                (byte) (((length & 7) << 5) | 0x1F),
                (byte) 0xFC}, length);
        System.arraycopy(bytesOf(data, info), 0, frame, 7, info.size);
        return frame;
    }
}
