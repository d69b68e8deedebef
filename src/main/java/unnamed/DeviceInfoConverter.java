/*
 * Turns an Android AudioDeviceInfo into a map of plain boxed values under fixed string keys.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoConverter {
    /** An audio device as a plain map: id, name, type, isSource, isSink. */
    public static Map<String, Object> describe(AudioDeviceInfo device) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", device.getId());
        CharSequence name = device.getProductName();
        // A null product name stays null in the map, since calling toString on it would throw.
        map.put("name", name == null ? null : name.toString());
        map.put("type", device.getType());
        map.put("isSource", device.isSource());
        map.put("isSink", device.isSink());
        return map;
    }
}
