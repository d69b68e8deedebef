/*
 * Tests three collection helpers. The first is AbstractMapView, whose equality, hash and text come
 * from a map it creates once and reuses. The second is KeyedMultimap over a TreeMap, whose key set
 * is a sorted set with subviews that write through to the backing map. The third is
 * MapEnumeration, which hands out copies of the maps in a MapGroup.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;

import org.junit.Test;

public class LibraryCollectionsTest {
    static final class View extends AbstractMapView {
        final Map map;
        int created;

        View(Map map) {
            this.map = map;
        }

        @Override
        public Map createAsMap() {
            // Counts creations, to show the map view is built once and then reused.
            created++;
            return map;
        }

        @Override
        public java.util.Set createKeySet() {
            return map.keySet();
        }
    }

    @Test
    public void viewsOfEqualMapsAreEqualWithEqualHashes() {
        View a = new View(new HashMap(Map.of("x", 1, "y", 2)));
        View b = new View(new TreeMap(Map.of("y", 2, "x", 1)));
        // A HashMap and a TreeMap with the same entries compare equal, with equal hashes and text.
        // After four uses, created is still 1.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.toString(), b.toString());
        assertNotEquals(a, new View(Map.of("x", 1)));
        assertEquals(1, a.created);
    }

    @Test
    public void sortedKeySubViewsWriteThrough() {
        KeyedMultimap multimap = new KeyedMultimap(new TreeMap());
        for (String key : new String[]{"d", "a", "c", "b", "e"}) {
            multimap.put(key, key.toUpperCase());
        }
        // A second value for "b" adds no key, so there are five keys.
        multimap.put("b", "B2");
        SortedSet keys = (SortedSet) multimap.keySet();
        // A null comparator means the natural order of the keys.
        assertNull(keys.comparator());
        assertEquals("a", keys.first());
        assertEquals("e", keys.last());
        // The subSet includes "b" and excludes "d", so it holds "b" and "c".
        SortedSet middle = keys.subSet("b", "d");
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(middle.toArray()));
        assertEquals("c", middle.last());
        assertEquals("d", keys.tailSet("d").first());
        // Removing through the subview deletes the key from the backing map, and later views
        // reflect it.
        middle.remove("b");
        assertFalse(multimap.map.containsKey("b"));
        assertEquals(4, keys.size());
        assertEquals("c", keys.subSet("b", "d").first());
    }

    @Test
    public void enumerationGivesCopies() {
        MapGroup group = new MapGroup();
        Map original = new HashMap(Map.of("k", "v"));
        group.maps.add(original);
        MapEnumeration maps = new MapEnumeration(group);
        // The enumeration returns a copy, so changing it leaves the group's map untouched.
        Map copy = (Map) maps.nextElement();
        copy.put("other", "w");
        assertEquals(Map.of("k", "v"), original);
        // The group holds one map, so there are no more elements after the first.
        assertFalse(maps.hasMoreElements());
    }
}
