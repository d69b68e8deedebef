package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Tells Dart `loaded` {id, url} when a player page has loaded and `error` {id, code, description} when it failed. */
public final class PlayerWebViewClient extends WebViewClient {
    public final PlayerWebViews player;
    public final int id;

    public PlayerWebViewClient(PlayerWebViews player, int id) {
        this.player = player;
        this.id = id;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        player.channel.invokeMethod("loaded", MapBuilder.build(new Entry("id", id), new Entry("url", url)), null);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed sub-resource does not stop the player; only the page itself counts.
        if (request.isForMainFrame()) {
            player.channel.invokeMethod("error", MapBuilder.build(new Entry("id", id),
                    new Entry("code", error.getErrorCode()),
                    new Entry("description", String.valueOf(error.getDescription()))), null);
        }
    }
}
