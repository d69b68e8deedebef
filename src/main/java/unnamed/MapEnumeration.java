package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapEnumeration
        implements Enumeration {
    public final Enumeration adaptee;

    public MapEnumeration(MapGroup group) {
        this.adaptee = Collections.enumeration(group.maps);
    }

    @Override
    public final boolean hasMoreElements() {
        return this.adaptee.hasMoreElements();
    }

    @Override
    public final Object nextElement() {
        // Each element is a new HashMap copy, so adding or removing keys never reaches the maps in
        // group. The values themselves are shared.
        return new HashMap((Map) this.adaptee.nextElement());
    }
}
