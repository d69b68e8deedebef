/*
 * Creates the platform web views for the channel "student_app/zoom_web" and decides their camera
 * and microphone requests. create reads url, name and script from the creation arguments and, if
 * ZoomWebView cannot be built, reports "failed" over the channel and shows a black view.
 * handlePermissionRequest is reached from WebChromeClientDelegate, which shares pendingRequest
 * with this class. It denies origins outside ALLOWED_ORIGINS, grants only resources whose Android
 * permission is already held, and reports a missing microphone or camera permission as "blocked".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.lorvorix.russian.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ZoomWebViewPlatform
        extends NativeViewFactory {
    /**
     * Entries containing "*." match any subdomain through isAllowedOrigin; the other entries match
     * only exactly.
     */
    public static final Set ALLOWED_ORIGINS = ArraySets.setOf(new String[]{"https://zoom.us",
            "https://*.zoom.us",
            "https://zoom.com",
            "https://*.zoom.com"
    });
    /**
     * Set by WebChromeClientDelegate while Android permissions are being requested; holds at most
     * one request.
     */
    public PermissionRequest pendingRequest;
    /**
     * "blocked" is reported over the channel only while this is non-null.
     */
    public WebView webView;
    public final Activity activity;
    public final AppChannel channel;

    public ZoomWebViewPlatform(MainActivity activity, MessengerHandle messenger) {
        this.activity = activity;
        this.channel = new AppChannel(messenger, "student_app/zoom_web", 1);
        channel.setHandler(new ZoomChannelHandler(this));
    }

    @Override
    public final NativeView create(Context context, Object args) {
        // A non-Map argument counts as an empty map, so url may be null while name and script
        // become empty strings.
        Map params = args instanceof Map ? (Map) args : null;
        if (params == null) {
            params = EmptyMapping.INSTANCE;
        }
        String url = (String) params.get("url");
        String name = (String) params.get("name");
        if (name == null) {
            name = "";
        }
        String scriptValue = (String) params.get("script");
        String script = scriptValue != null ? scriptValue : "";
        Object created;
        try {
            // Any Throwable from construction, errors included, is wrapped instead of propagating,
            // so create itself does not throw for it.
            created = new ZoomWebView(this, url, name, script);
        } catch (Throwable th) {
            created = new ErrorWrapper(th);
        }
        // On failure, report it and show a black placeholder view instead
        if (ResultSupport.failureOf(created) != null) {
            Map params1 = Collections.singletonMap("report", Boolean.FALSE);
            channel.invokeMethod("failed", params1, null);
            View view = new View(activity);
            view.setBackgroundColor(Color.BLACK);
            return new StaticNativeView(view);
        }
        return (NativeView) created;
    }

    private static boolean isAllowedOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        String scheme = origin.getScheme();
        String host = origin.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        String candidate = scheme.toLowerCase(Locale.ROOT) + "://" + host.toLowerCase(Locale.ROOT);
        for (Object entry : ALLOWED_ORIGINS) {
            String pattern = (String) entry;
            int wildcard = pattern.indexOf("://*.");
            if (wildcard < 0) {
                if (pattern.equals(candidate)) {
                    return true;
                }
            } else {
                String prefix = pattern.substring(0, wildcard + 3);
                String suffix = pattern.substring(wildcard + 4);
                if (candidate.length() > prefix.length() + suffix.length()
                        && candidate.startsWith(prefix) && candidate.endsWith(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void handlePermissionRequest(PermissionRequest request) {
        // Origins outside the list are denied before any permission is checked.
        if (!isAllowedOrigin(request.getOrigin())) {
            request.deny();
            return;
        }
        String[] originalResources = request.getResources();
        // Pairs of web resource and matching Android permission
        ArrayList entries = new ArrayList();
        for (String str : originalResources) {
            String androidPermission =
                    (ObjectUtils.equal(str, "android.webkit.resource.AUDIO_CAPTURE") ?
                            "android.permission.RECORD_AUDIO" :
                            ObjectUtils.equal(str, "android.webkit.resource.VIDEO_CAPTURE") ?
                                    "android.permission.CAMERA" :
                                    null);
            if (androidPermission != null) {
                entries.add(new Entry(str, androidPermission));
            }
        }
        ArrayList granted = new ArrayList();
        for (int idx = 0, entriesSize = entries.size(); idx < entriesSize; idx++) {
            Object element = entries.get(idx);
            // Only resources whose Android permission is already held are granted; this method
            // never asks Android for a permission itself.
            if (activity.checkSelfPermission((String) ((Entry) element).second) == PackageManager.PERMISSION_GRANTED) {
                granted.add(element);
            }
        }
        ArrayList grantedOriginals = new ArrayList(CollectionSizes.sizeOf(granted));
        for (int index = 0, grantedSize = granted.size(); index < grantedSize; index++) {
            Object element = granted.get(index);
            grantedOriginals.add((String) ((Entry) element).first);
        }
        ArrayList androidPermissions = new ArrayList(CollectionSizes.sizeOf(entries));
        for (int idx2 = 0, entriesSize = entries.size(); idx2 < entriesSize; idx2++) {
            Object element = entries.get(idx2);
            androidPermissions.add((String) ((Entry) element).second);
        }
        ArrayList missing = new ArrayList();
        for (int idx3 = 0, permissionsSize = androidPermissions.size(); idx3 < permissionsSize; idx3++) {
            Object element = androidPermissions.get(idx3);
            if (activity.checkSelfPermission((String) element) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            missing.add(element);
        }
        if (grantedOriginals.isEmpty()) {
            // Also reached when the request had no audio or video resource at all.
            request.deny();
        } else {
            request.grant((String[]) grantedOriginals.toArray(new String[0]));
        }
        // Report the first capture permission that is still missing
        String category =
                missing.contains("android.permission.RECORD_AUDIO") ?
                        "microphone" :
                        missing.contains("android.permission.CAMERA") ? "camera"
                                                                      : null;
        // e.g. audio and video requested with only CAMERA held: VIDEO_CAPTURE is granted and
        // "microphone" is reported; when both are missing, microphone is reported, not camera.
        if (category != null && this.webView != null) {
            channel.invokeMethod("blocked", category, null);
        }
    }
}
