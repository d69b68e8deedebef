package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

/**
 * Values grouped by key in a backing map of collections. keySet() views that map, sorted when the
 * map is.
 */
public class KeyedMultimap {
    public final Map map;

    public KeyedMultimap(Map map) {
        this.map = map;
    }

    public boolean put(Object key, Object value) {
        Collection values = (Collection) map.get(key);
        if (values == null) {
            values = new ArrayList();
            map.put(key, values);
        }
        return values.add(value);
    }

    public Set keySet() {
        return map instanceof SortedMap ? new SortedKeySetView(this, (SortedMap) map) : new KeySetView(this, map);
    }
}
