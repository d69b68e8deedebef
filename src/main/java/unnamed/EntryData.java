package unnamed;

/** The bytes of an IndexTable entry. */
public final class EntryData {
    public final byte[] bytes;

    public EntryData(byte[] bytes) {
        this.bytes = bytes;
    }
}
