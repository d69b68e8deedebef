package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;

/** The player channel's WebViews by id; their pages' events go to Dart on the channel. */
public final class PlayerWebViews {
    // Integer id -> WebView, in order of creation.
    public final LinkedHashMap webViews = new LinkedHashMap();
    public final Context context;
    public final AppChannel channel;

    public PlayerWebViews(Context context, AppChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    // The bytes of an asset of the app's Flutter assets, such as "assets/player/x.js".
    public final byte[] readAsset(String path) {
        String full = AppContainer.get().config.assets.directory + "/" + path;
        try (InputStream in = context.getAssets().open(full)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
