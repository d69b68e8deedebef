package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** A group of maps, read one by one through MapEnumeration. */
public final class MapGroup {
    public final ArrayList<Map> maps = new ArrayList<>();
}
