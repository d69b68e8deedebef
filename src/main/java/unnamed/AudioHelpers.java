package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class AudioHelpers {
    private static final int[] SILK_FRAME_US = {10000, 20000, 40000, 60000};

    /**
     * The duration of an Opus packet from its TOC byte: the configuration (top five bits) gives the
     * frame length, the low two bits the frame count, which for code 3 is in the next byte.
     */
    public static long packetDurationUs(byte toc, byte next) {
        int config = (toc & 0xFF) >> 3;
        int frames;
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 3:
                frames = next & 0x3F;
                break;
            default:
                frames = 2;
        }
        int frameUs;
        if (config < 12) {
            frameUs = SILK_FRAME_US[config & 3];
        } else if (config < 16) {
            frameUs = (config & 1) == 0 ? 10000 : 20000;
        } else {
            frameUs = 2500 << (config & 3);
        }
        return (long) frames * frameUs;
    }

    /**
     * Codec setup for Opus: the OpusHead itself, then the pre-skip (little-endian at bytes 10-11,
     * in 48 kHz samples) and an 80 ms seek pre-roll, both in nanoseconds as native-order longs.
     */
    public static ArrayList initializationData(byte[] header) {
        int preSkip = (header[10] & 0xFF) | (header[11] & 0xFF) << 8;
        ArrayList<byte[]> data = new ArrayList<>(3);
        data.add(header);
        data.add(nanosBytes(preSkip * 1000000000L / 48000));
        data.add(nanosBytes(80000000L));
        return data;
    }

    private static byte[] nanosBytes(long nanos) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(nanos).array();
    }

    public static boolean isBluetoothType(int type) {
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_BLE_SPEAKER
                || type == AudioDeviceInfo.TYPE_BLE_BROADCAST;
    }
}
