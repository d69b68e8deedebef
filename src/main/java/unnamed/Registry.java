/*
 * Looks up backends by name; get returns null for a name that was never put in the map.
 */
package unnamed;

import java.util.HashMap;

/** Transport backends by name. */
public final class Registry {
    public final HashMap<String, Backend> backends = new HashMap<>();

    public Backend get(String name) {
        return backends.get(name);
    }
}
