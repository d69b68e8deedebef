/*
 * Tests the url_launcher WebViewActivity's handling of popup windows. The activity loads the URL
 * from its intent. A window request through the chrome client hands back a popup WebView, and the
 * popup's client sends its navigation to the main browser instead of loading it itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserPopupTest {
    @Test
    public void aPopupOpensItsPageInTheBrowser() {
        // "enableJavaScript" is set, and the page URL becomes the browser's first load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.org/").putExtra("enableJavaScript", true);
        WebView browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().webview;
        assertEquals("https://example.org/", shadowOf(browser).getLastLoadedUrl());

        // The message targets the main looper. Its obj is the transport that the chrome client
        // fills with the popup view.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = browser.new WebViewTransport();
        // isDialog is false and isUserGesture is true. Returning true means the window request is
        // accepted.
        assertTrue(shadowOf(browser).getWebChromeClient().onCreateWindow(browser, false, true, message));
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();

        // A minimal main-frame GET with a user gesture, enough for shouldOverrideUrlLoading.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.org/popup"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // The popup overrides the load (true), and the URL shows up as the main browser's last
        // load.
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, request));
        assertEquals("https://example.org/popup", shadowOf(browser).getLastLoadedUrl());
    }
}
