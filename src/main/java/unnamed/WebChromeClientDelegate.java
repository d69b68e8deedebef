package unnamed;

import android.app.Activity;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * kind picks the behavior and the expected type of target: 0 opens popup windows for a
 * WebViewActivity, 1 handles permission requests for a ZoomWebViewPlatform, and any other value
 * uses the default handling.
 */
public final class WebChromeClientDelegate extends WebChromeClient {
    public final int kind;
    public final Object target;

    public WebChromeClientDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        switch (this.kind) {
            case 0:
                // The popup gets its own WebView with a kind 0 client wrapping this delegate. The
                // transport must hold that view before the message is sent, and returning true
                // reports that a window was created.
                WebViewClientDelegate webViewClient = new WebViewClientDelegate(0, this);
                WebView webView2 = new WebView(((WebViewActivity) this.target).c.getContext());
                webView2.setWebViewClient(webViewClient);
                ((WebView.WebViewTransport) message.obj).setWebView(webView2);
                message.sendToTarget();
                return true;
            default:
                return super.onCreateWindow(webView, z, z2, message);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.kind) {
            case 1:
                // Only audio and video capture are mapped, so other resources add nothing. A
                // request with neither goes straight to handlePermissionRequest, which then denies
                // it.
                String[] resources = permissionRequest.getResources();
                ZoomWebViewPlatform zoomWebViewPlatform = (ZoomWebViewPlatform) this.target;
                Activity activity = zoomWebViewPlatform.activity;
                ArrayList arrayList = new ArrayList();
                for (String str : resources) {
                    Set set = ZoomWebViewPlatform.ALLOWED_ORIGINS;
                    String permission = ObjectUtils.equal(str, "android.webkit.resource.AUDIO_CAPTURE") ? "android.permission.RECORD_AUDIO" : ObjectUtils.equal(str, "android.webkit.resource.VIDEO_CAPTURE") ? "android.permission.CAMERA" : null;
                    if (permission != null) {
                        arrayList.add(permission);
                    }
                }
                // Android permissions that are not granted yet
                ArrayList arrayList2 = new ArrayList();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Object obj = arrayList.get(i);
                    Set set2 = ZoomWebViewPlatform.ALLOWED_ORIGINS;
                    if (activity.checkSelfPermission((String) obj) != 0) {
                        arrayList2.add(obj);
                    }
                }
                if (arrayList2.isEmpty()) {
                    Set set3 = ZoomWebViewPlatform.ALLOWED_ORIGINS;
                    zoomWebViewPlatform.handlePermissionRequest(permissionRequest);
                    return;
                }
                // Only one request can wait for the runtime dialog. An earlier one is denied
                // before it is replaced, so it never stays unanswered.
                PermissionRequest permissionRequest2 = zoomWebViewPlatform.pendingRequest;
                if (permissionRequest2 != null) {
                    permissionRequest2.deny();
                }
                zoomWebViewPlatform.pendingRequest = permissionRequest;
                activity.requestPermissions((String[]) arrayList2.toArray(new String[0]), 7126);
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }
}
