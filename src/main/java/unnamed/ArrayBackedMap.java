package unnamed;

import java.util.ArrayList;

/** A small map kept in one list of alternating keys and values; lookups are linear. */
public final class ArrayBackedMap {
    private final ArrayList<Object> entries = new ArrayList<>();

    public Object get(Object key) {
        for (int i = 0; i < entries.size(); i += 2)
            if (ObjectUtils.equal(entries.get(i), key)) return entries.get(i + 1);
        return null;
    }

    public Object put(Object key, Object value) {
        for (int i = 0; i < entries.size(); i += 2)
            if (ObjectUtils.equal(entries.get(i), key)) return entries.set(i + 1, value);
        entries.add(key);
        entries.add(value);
        return null;
    }
}
