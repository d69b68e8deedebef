/*
 * A WebChromeClient whose kind selects one override. Kind 0 opens new windows in a fresh WebView.
 * Kind 1 checks the Android runtime permissions behind web capture requests before passing them to
 * ZoomWebViewPlatform. Other kinds, and the override that a kind does not handle, fall back to
 * WebChromeClient.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;

public final class WebChromeClientDelegate extends WebChromeClient {
    public final int kind;
    public final Object target;

    public WebChromeClientDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        switch (this.kind) {
            case 0:
                // The popup's client points back at this delegate, and its context comes from the
                // activity's existing web view.
                WebViewClientDelegate webViewClient = new WebViewClientDelegate(0, this);
                WebView popupView = new WebView(((WebViewActivity) this.target).webview.getContext());
                popupView.setWebViewClient(webViewClient);
                ((WebView.WebViewTransport) message.obj).setWebView(popupView);
                // The transport must hold the new view before sendToTarget, which hands it back to
                // the web view that asked for the window.
                message.sendToTarget();
                return true;
            default:
                return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.kind) {
            case 1:
                String[] resources = permissionRequest.getResources();
                ZoomWebViewPlatform zoomWebViewPlatform = (ZoomWebViewPlatform) this.target;
                Activity activity = zoomWebViewPlatform.activity;
                ArrayList permissions = new ArrayList();
                for (String str : resources) {
                    // Only audio and video capture map to a permission; any other resource is
                    // dropped here.
                    String permission = ObjectUtils.equal(str, "android.webkit.resource.AUDIO_CAPTURE") ? "android.permission.RECORD_AUDIO" : ObjectUtils.equal(str, "android.webkit.resource.VIDEO_CAPTURE") ? "android.permission.CAMERA" : null;
                    if (permission != null) {
                        permissions.add(permission);
                    }
                }
                // Android permissions that are not granted yet
                ArrayList missingPermissions = new ArrayList();
                int size = permissions.size();
                for (int i = 0; i < size; i++) {
                    Object obj = permissions.get(i);
                    if (activity.checkSelfPermission((String) obj) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(obj);
                    }
                }
                // Nothing missing, including the case where no resource mapped at all, goes
                // straight to the platform, which then grants or denies.
                if (missingPermissions.isEmpty()) {
                    zoomWebViewPlatform.handlePermissionRequest(permissionRequest);
                    return;
                }
                PermissionRequest previousRequest = zoomWebViewPlatform.pendingRequest;
                if (previousRequest != null) {
                    // Only one request waits at a time; an older one is denied before being
                    // replaced.
                    previousRequest.deny();
                }
                zoomWebViewPlatform.pendingRequest = permissionRequest;
                // Android returns 7126 with the permission result, so whatever handles that result
                // must use the same code to find pendingRequest.
                activity.requestPermissions((String[]) missingPermissions.toArray(new String[0]), 7126);
                return;
            default:
                super.onPermissionRequest(permissionRequest);
                return;
        }
    }
}
