/*
 * One shared empty list; Collections.emptyList rejects any attempt to add to it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyValues {
    public static final List LIST = Collections.emptyList();
}
