// Stands in for the url_launcher plugin's in-app browser activity (io.flutter.plugins.urllauncher
// .WebViewActivity): one WebView, field c, showing the url of the intent's extras.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebChromeClientDelegate;

public class WebViewActivity extends Activity {
    public WebView c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        c = new WebView(this);
        WebSettings settings = c.getSettings();
        settings.setJavaScriptEnabled(intent.getBooleanExtra("enableJavaScript", false));
        settings.setDomStorageEnabled(intent.getBooleanExtra("enableDomStorage", false));
        // Popups reach onCreateWindow of the kind 0 delegate.
        settings.setSupportMultipleWindows(true);
        c.setWebViewClient(new WebViewClient());
        c.setWebChromeClient(new WebChromeClientDelegate(0, this));
        setContentView(c);
        String url = intent.getStringExtra("url");
        c.loadUrl(url != null ? url : "about:blank");
    }

    @Override
    public void onBackPressed() {
        if (c.canGoBack()) {
            c.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        c.destroy();
        super.onDestroy();
    }
}
