package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    // Finishes a list built up by adds.
    public static UriList build(UriList list) {
        list.trimToSize();
        return list;
    }
}
