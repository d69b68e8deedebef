package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.util.Set;

/**
 * Document-start scripts and web message listeners through androidx.webkit's WebViewCompat, the
 * only way a WebView offers them; callers check the feature with ye.n first.
 */
public final class d62 {
    // The object through which pages of the allowed origins post messages.
    public static final String LISTENER_OBJECT = "AppPlayer";

    // Runs the script at the start of every document of the allowed origins.
    public static void a(WebView view, String script, Set origins) {
        WebViewCompat.addDocumentStartJavaScript(view, script, origins);
    }

    // Gives pages of the allowed origins LISTENER_OBJECT; the text they post reaches the listener.
    public static void b(WebView view, Set origins, PlayerMessageListener listener) {
        WebViewCompat.addWebMessageListener(view, LISTENER_OBJECT, origins,
                (webView, message, sourceOrigin, isMainFrame, replyProxy) -> listener.onMessage(message.getData()));
    }
}
