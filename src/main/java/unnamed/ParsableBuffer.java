/*
 * Sequential reader: each read starts at position and moves it past the bytes it consumed, and
 * bytesLeft measures what remains before limit.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** A byte array read from a position up to a limit. */
public final class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        // The 0xFF mask turns a signed byte such as -1 into 255.
        return data[position++] & 0xFF;
    }

    /**
     * Four bytes, lowest first, are combined into a long so the result stays non-negative: bytes
     * 01 00 00 80 give 0x80000001, which is 2147483649.
     */
    public long readLittleEndianUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (long) (data[position++] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * Position moves by the byte length, not the character count, because multi-byte UTF-8
     * characters decode to fewer chars.
     */
    public String readString(int length) {
        String value = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return value;
    }
}
