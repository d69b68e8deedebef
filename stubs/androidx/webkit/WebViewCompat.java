package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for androidx.webkit's WebViewCompat (the library is not served here). It does the
 * WebView provider's part: document-start scripts and web message listeners are held for their
 * WebView with their allowed origin rules, and a page's message (postFromPage) reaches the
 * WebView's listeners whose rules allow the page's origin, and nothing otherwise.
 */
public final class WebViewCompat {
    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);
    }

    private static final Map<WebView, Map<String, Set<String>>> scripts = new WeakHashMap<>();
    private static final Map<WebView, Map<WebMessageListener, Set<String>>> listeners = new WeakHashMap<>();

    public static void addDocumentStartJavaScript(WebView view, String script, Set<String> allowedOriginRules) {
        documentStartScripts(view).put(script, allowedOriginRules);
    }

    public static void addWebMessageListener(WebView view, String jsObjectName, Set<String> allowedOriginRules, WebMessageListener listener) {
        listeners.computeIfAbsent(view, v -> new LinkedHashMap<>()).put(listener, allowedOriginRules);
    }

    // The scripts that run at the start of the view's documents, with their origin rules.
    public static Map<String, Set<String>> documentStartScripts(WebView view) {
        return scripts.computeIfAbsent(view, v -> new LinkedHashMap<>());
    }

    // The view's page, loaded from origin, posts data to the objects it was given.
    public static void postFromPage(WebView view, String origin, String data) {
        for (Map.Entry<WebMessageListener, Set<String>> entry : new ArrayList<>(listeners.getOrDefault(view, Map.of()).entrySet())) {
            if (entry.getValue().contains(origin) || entry.getValue().contains("*")) {
                entry.getKey().onPostMessage(view, new WebMessageCompat(data), Uri.parse(origin), true, null);
            }
        }
    }
}
