package unnamed;

import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
        try {
            compat().getMethod("addDocumentStartJavaScript", WebView.class, String.class, Set.class)
                    .invoke(null, view, script, origins);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Gives pages of the allowed origins LISTENER_OBJECT; the text they post reaches the listener.
    public static void b(WebView view, Set origins, PlayerMessageListener listener) {
        try {
            Class type = Class.forName("androidx.webkit.WebViewCompat$WebMessageListener");
            Object adapter = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "onPostMessage":
                        // (view, message, sourceOrigin, isMainFrame, replyProxy)
                        Method getData = args[1].getClass().getMethod("getData");
                        listener.onMessage((String) getData.invoke(args[1]));
                        return null;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "PlayerMessageListener " + listener.id;
                }
            });
            compat().getMethod("addWebMessageListener", WebView.class, String.class, Set.class, type)
                    .invoke(null, view, LISTENER_OBJECT, origins, adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class compat() throws ClassNotFoundException {
        return Class.forName("androidx.webkit.WebViewCompat");
    }
}
