package unnamed;

import java.util.LinkedHashMap;

/** DeviceState per device id (Integer), shared by every provider lookup; guarded by itself. */
public final class DeviceStateCache {
    public static final LinkedHashMap STATES = new LinkedHashMap();
}
