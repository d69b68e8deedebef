package unnamed;

import android.webkit.WebView;

/**
 * Calls from Dart on student_app/zoom_web for the current Zoom view: `evaluate` runs the script
 * argument in the page and answers its result as JSON text, `reload` reloads the page. Without a
 * view both answer the NO_VIEW error.
 */
public final class ZoomChannelHandler implements CallHandler {
    public final ZoomWebViewPlatform platform;

    public ZoomChannelHandler(ZoomWebViewPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onMethodCall(ChannelCall call, MethodResult result) {
        WebView view = platform.webView;
        String method = (String) call.method;
        if (!method.equals("evaluate") && !method.equals("reload")) {
            result.notImplemented();
            return;
        }
        if (view == null) {
            result.error("NO_VIEW", null, null);
            return;
        }
        if (method.equals("evaluate")) {
            view.evaluateJavascript((String) call.argument("script"), value -> result.success(value));
        } else {
            view.reload();
            result.success(null);
        }
    }
}
