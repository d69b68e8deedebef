// Stands in for the url_launcher plugin's in-app browser activity (io.flutter.plugins.urllauncher
// .WebViewActivity): one WebView, showing the url of the intent's extras.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebChromeClientDelegate;

public class WebViewActivity extends Activity {
    public WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        webview = new WebView(this);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        settings.setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        // Popups reach onCreateWindow of the kind 0 delegate.
        settings.setSupportMultipleWindows(true);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClientDelegate(0, this));
        setContentView(webview);
        String url = intent.getStringExtra("url");
        webview.loadUrl(url != null ? url : "about:blank");
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
