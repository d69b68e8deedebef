package unnamed;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The Zoom platform view: a WebView that loads the url and, after each page has loaded, runs the
 * script given to create with the given name bound to the variable `name`.
 */
public final class ZoomWebView implements NativeView {
    public final ZoomWebViewPlatform platform;
    public final WebView webView;
    public final String name;
    public final String script;

    public ZoomWebView(ZoomWebViewPlatform platform, String url, String name, String script) {
        if (url == null) {
            Failures.fail("url");
        }
        this.platform = platform;
        this.name = name;
        this.script = script;
        WebView view = new WebView(platform.activity);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        view.setWebViewClient(new WebViewClientDelegate(1, this));
        // Camera and microphone requests of the page go through the platform.
        view.setWebChromeClient(new WebChromeClientDelegate(1, platform));
        view.loadUrl(url);
        this.webView = view;
        platform.webView = view;
    }

    public final void runScript(WebView view) {
        if (!script.isEmpty()) {
            view.evaluateJavascript("(function(name){" + script + "\n})(" + JSONObject.quote(name) + ")", null);
        }
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void dispose() {
        if (platform.webView == webView) {
            platform.webView = null;
        }
        webView.stopLoading();
        webView.destroy();
    }
}
