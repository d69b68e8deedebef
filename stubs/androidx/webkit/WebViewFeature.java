package androidx.webkit;

/**
 * Stand-in for androidx.webkit's WebViewFeature (the library is not served here): the WebView
 * provider of this build supports the features that WebViewCompat here carries out.
 */
public final class WebViewFeature {
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
    public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

    public static boolean isFeatureSupported(String feature) {
        return feature.equals(WEB_MESSAGE_LISTENER) || feature.equals(DOCUMENT_START_SCRIPT);
    }
}
