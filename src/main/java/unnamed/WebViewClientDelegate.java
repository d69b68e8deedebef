package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * kind picks the behavior and the expected type of target: 0 is the client of a popup window of
 * the in-app browser (target: its WebChromeClientDelegate), whose first navigation is shown in the
 * browser's own WebView; 1 runs a ZoomWebView's script once a page has loaded.
 */
public final class WebViewClientDelegate extends WebViewClient {
    public final int kind;
    public final Object target;

    public WebViewClientDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.kind) {
            case 0:
                WebView browser = ((io.flutter.plugins.urllauncher.WebViewActivity) ((WebChromeClientDelegate) target).target).webview;
                browser.loadUrl(request.getUrl().toString());
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.kind) {
            case 1:
                ((ZoomWebView) target).runScript(view);
                return;
            default:
                super.onPageFinished(view, url);
        }
    }
}
