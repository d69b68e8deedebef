package unnamed;

import android.net.Uri;

/** What a data source is asked to open. */
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
