package unnamed;

/** An IndexTable entry: its key and data. */
public final class IndexEntry {
    public final long key;
    public final EntryData data;

    public IndexEntry(long key, EntryData data) {
        this.key = key;
        this.data = data;
    }
}
