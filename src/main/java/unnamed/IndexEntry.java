package unnamed;

/** An IndexTable entry. */
public final class IndexEntry {
}
