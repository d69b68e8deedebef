/*
 * Sorted set view over the keys of a SortedMap that belongs to a KeyedMultimap. Ordering and
 * endpoints come straight from the map. Each range method wraps the matching sub-map in a new view
 * with the same owner, so a range stays a live view of the backing map rather than a copy.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends KeySetView implements SortedSet {
    public final KeyedMultimap owner;

    public SortedMap getMap() {
        return (SortedMap)this.map;
    }

    /**
     * Returns the comparator used to order the elements in this view.
     *
     * @return the comparator used to order the elements in this view.
     */
    @Override
    public final Comparator comparator() {
        return this.getMap().comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        var subMap = this.getMap().subMap(fromElement, toElement);
        return new SortedKeySetView(this.owner, subMap);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        var subMap = this.getMap().headMap(toElement);
        return new SortedKeySetView(this.owner, subMap);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        var subMap = this.getMap().tailMap(fromElement);
        return new SortedKeySetView(this.owner, subMap);
    }

    @Override
    public final Object first() {
        // first and last throw NoSuchElementException on an empty map, following the SortedMap
        // contract.
        return this.getMap().firstKey();
    }

    @Override
    public final Object last() {
        return this.getMap().lastKey();
    }

    public SortedKeySetView(KeyedMultimap owner, SortedMap map) {
        super(owner, map);
        this.owner = owner;
    }
}
