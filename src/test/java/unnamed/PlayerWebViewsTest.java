/*
 * Calls PlayerWebViews through a ChannelDispatcher as Dart would, while a WebChannelRecorder
 * captures what goes back to Dart. Views live in player.webViews under their id argument, and
 * create, load, post and dispose act on that map. Page messages are forwarded only while the view
 * is still the one stored under its id and only from the allowed origin.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerWebViewsTest {
    private final WebChannelRecorder dart = new WebChannelRecorder();
    private final PlayerWebViews player = new PlayerWebViews(RuntimeEnvironment.getApplication(),
            new AppChannel(dart, "student_app/player_web", 1));
    private final ChannelDispatcher channel = new ChannelDispatcher(1, player);

    /**
     * pairs must alternate key and value. An odd trailing element is dropped by the integer
     * division.
     */
    private WebChannelRecorder.Reply call(String method, Object... pairs) {
        Entry[] entries = new Entry[pairs.length / 2];
        for (int i = 0; i < entries.length; i++) entries[i] = new Entry(pairs[2 * i], pairs[2 * i + 1]);
        return WebChannelRecorder.call(channel, method, MapBuilder.build(entries));
    }

    @Test
    public void createLoadPostDispose() {
        // The frame script goes in at the start of YouTube's documents.
        assertEquals(true, call("create", "id", 1).value);
        WebView view = (WebView) player.webViews.get(1);
        // The document-start script is the text of the asset file, registered for a single origin.
        assertEquals(Map.of(new String(player.readAsset("assets/player/youtube_frame.js"), StandardCharsets.UTF_8), Set.of("https://www.youtube.com")),
                WebViewCompat.documentStartScripts(view));
        call("load", "id", 1, "url", "https://app-player.example/mine.html");
        assertEquals("https://app-player.example/mine.html", shadowOf(view).getLastLoadedUrl());
        // Without a url argument, load falls back to about:blank.
        call("load", "id", 1);
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        call("post", "id", 1, "json", "{c:'play'}");
        // The JSON is wrapped in a guarded call, so a page with no appCommand function ignores it.
        assertEquals("window.appCommand && window.appCommand({c:'play'})", shadowOf(view).getLastEvaluatedJavascript());

        // A page's message reaches Dart from the allowed origin, while its view is the one under the id.
        WebViewCompat.postFromPage(view, "https://app-player.example", "{\"e\":\"playing\"}");
        // The message from the other origin is dropped, so only one line reaches Dart.
        WebViewCompat.postFromPage(view, "https://other.example", "other");
        assertEquals(List.of("student_app/player_web message {id=1, data={\"e\":\"playing\"}}"), dart.sent);

        assertNull(call("dispose", "id", 1).value);
        assertTrue(player.webViews.isEmpty());
        assertTrue(shadowOf(view).wasDestroyCalled());
        // After dispose the view is no longer under its id, so its late message is not forwarded.
        WebViewCompat.postFromPage(view, "https://app-player.example", "late");
        assertEquals(1, dart.sent.size());

        // A call with no id is answered with the ARGS error code, and an unknown method is
        // answered as not implemented.
        assertEquals("ARGS", call("load", "url", "x").error);
        assertTrue(call("resize", "id", 1).notImplemented);
    }

    @Test
    public void createReplacesLiveIdAndDisposeOfUnknownIdIsAnswered() {
        call("create", "id", 7);
        WebView old = (WebView) player.webViews.get(7);
        // Creating under a live id destroys the old view before storing the new one, which keeps
        // one view per id.
        call("create", "id", 7);
        assertTrue(shadowOf(old).wasDestroyCalled());
        assertNotSame(old, player.webViews.get(7));
        assertFalse(shadowOf((WebView) player.webViews.get(7)).wasDestroyCalled());
        assertEquals(1, player.webViews.size());

        // Disposing an id with no view still answers success and leaves the other views in place.
        assertTrue(call("dispose", "id", 99).succeeded);
        assertEquals(1, player.webViews.size());
    }
}
