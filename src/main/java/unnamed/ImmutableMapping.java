/*
 * Read-only map over an unmodifiable view of the given map; AbstractMap builds lookups from
 * entrySet, and any change throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** A map that cannot be changed. */
public final class ImmutableMapping<K, V> extends AbstractMap<K, V> {
    /**
     * One shared empty instance.
     */
    public static final ImmutableMapping EMPTY = new ImmutableMapping(Collections.emptyMap());
    private final Map<K, V> map;

    public ImmutableMapping(Map<K, V> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
