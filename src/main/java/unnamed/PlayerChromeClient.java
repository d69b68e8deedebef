package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

/**
 * The player is drawn on black; without a poster of its own the WebView shows its grey default
 * poster over a video that has not started, so the poster is a transparent pixel.
 */
public final class PlayerChromeClient extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
