package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/** The content URIs of one pick, in order. */
public final class UriList extends ArrayList<Uri> {
    public UriList(int capacity) {
        super(capacity);
    }
}
