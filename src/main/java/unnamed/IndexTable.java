/*
 * Contract for a table of entries keyed by long values, with lookup, neighbour-key navigation,
 * insertion, clearing and removal of keys before a given one.
 */
package unnamed;

public interface IndexTable {
    IndexEntry find(long key);

    long previousKey(long key);

    boolean add(EntryData data, long key);

    void clear();

    long nextKey(long key);

    void removeBefore(long key);
}
