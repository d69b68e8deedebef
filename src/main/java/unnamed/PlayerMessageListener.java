package unnamed;

import android.webkit.WebView;

/** Messages that a player page posts go to Dart as `message` {id, data}. */
public final class PlayerMessageListener {
    public final PlayerWebViews player;
    public final int id;
    public final WebView view;

    public PlayerMessageListener(PlayerWebViews player, int id, WebView view) {
        this.player = player;
        this.id = id;
        this.view = view;
    }

    public final void onMessage(String data) {
        // A view replaced or disposed under this id no longer speaks for it.
        if (player.webViews.get(id) != view) {
            return;
        }
        player.channel.invokeMethod("message", MapBuilder.build(new Entry("id", id), new Entry("data", data)), null);
    }
}
