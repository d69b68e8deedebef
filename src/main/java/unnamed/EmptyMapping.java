/*
 * One shared empty map; Collections.emptyMap rejects any attempt to change it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapping {
    public static final Map INSTANCE = Collections.emptyMap();
}
