package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    // A map of the pairs' firsts to their seconds, in order.
    public static Map build(Entry... entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (Entry entry : entries) map.put(entry.first, entry.second);
        return map;
    }
}
