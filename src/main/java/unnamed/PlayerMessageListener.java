package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

/** Messages that a player page posts go to Dart as `message` {id, data}. */
public final class PlayerMessageListener implements WebViewCompat.WebMessageListener {
    public final PlayerWebViews player;
    public final int id;
    public final WebView view;

    public PlayerMessageListener(PlayerWebViews player, int id, WebView view) {
        this.player = player;
        this.id = id;
        this.view = view;
    }

    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        // A view replaced or disposed under this id no longer speaks for it.
        if (player.webViews.get(id) != view) {
            return;
        }
        player.channel.invokeMethod("message", MapBuilder.build(new Entry("id", id), new Entry("data", message.getData())), null);
    }
}
