package unnamed;

/** The bytes of an IndexTable entry. */
public final class EntryData {
}
