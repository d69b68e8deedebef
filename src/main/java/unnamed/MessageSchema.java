package unnamed;

/** Sizes of encoded fields. */
public final class MessageSchema {
    // Bytes of a varint: 7 bits each.
    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
