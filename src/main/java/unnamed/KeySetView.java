package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The keys of a KeyedMultimap, backed by its map (or a part of it): removing a key removes its
 * values.
 */
public class KeySetView extends AbstractSet {
    public final Map map;

    public KeySetView(KeyedMultimap owner, Map map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }
}
