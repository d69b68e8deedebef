/*
 * Tests ZoomWebViewPlatform, which hosts a meeting page in a WebView inside the app's activity and
 * decides which web permission requests to grant. A grant needs both an allowed HTTPS origin and
 * an Android permission the app already holds. A missing permission is either reported to Dart or
 * requested from Android, with the page's request held in pendingRequest until the activity
 * forwards the result. create builds the view from the url, name and script arguments and falls
 * back to a static view when url is absent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.lorvorix.russian.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ZoomWebViewTest {
    private static final String AUDIO = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
    private static final String VIDEO = PermissionRequest.RESOURCE_VIDEO_CAPTURE;
    private final WebChannelRecorder dart = new WebChannelRecorder();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final ZoomWebViewPlatform platform = new ZoomWebViewPlatform(activity, dart);

    /**
     * A PermissionRequest subclass that records what the platform granted, or whether it denied,
     * instead of answering a real page.
     */
    static final class Request extends PermissionRequest {
        final Uri origin;
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String origin, String... resources) {
            this.origin = Uri.parse(origin);
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    private Request ask(String origin, String... resources) {
        Request request = new Request(origin, resources);
        // Goes through the chrome client, the path a page's request takes, rather than calling
        // handlePermissionRequest directly.
        new WebChromeClientDelegate(1, platform).onPermissionRequest(request);
        return request;
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private NativeView open() {
        // url, name and script are the three arguments that create reads.
        return platform.create(activity, Map.of("url", "https://us02web.zoom.us/wc/join/1", "name", "Ivan", "script", "go(name)"));
    }

    @Test
    public void createLoadsTheUrlAndAFailureShowsABlackView() {
        NativeView view = open();
        WebView web = (WebView) view.getView();
        assertEquals("https://us02web.zoom.us/wc/join/1", shadowOf(web).getLastLoadedUrl());
        assertSame(web, platform.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://us02web.zoom.us/wc/join/1");
        // On page finish the script is wrapped in a function taking name and called with the
        // JSON-quoted value, so the name arrives as a string literal.
        assertEquals("(function(name){go(name)\n})(\"Ivan\")", shadowOf(web).getLastEvaluatedJavascript());
        view.dispose();
        // dispose clears the platform's reference to its WebView.
        assertNull(platform.webView);

        // Without a url, create returns a StaticNativeView and tells Dart failed with
        // report=false.
        assertTrue(platform.create(activity, Map.of("name", "Ivan")) instanceof StaticNativeView);
        assertEquals(List.of("student_app/zoom_web failed {report=false}"), dart.sent);
    }

    @Test
    public void onlyAllowedOriginsGetTheCamera() {
        grant(Manifest.permission.CAMERA);
        // Scheme and host are compared case-insensitively, an explicit port 443 and a path are
        // accepted, and any subdomain of the allowed hosts passes.
        for (String origin : new String[]{"https://us02web.zoom.us", "https://zoom.us", "https://zoom.com",
                "HTTPS://US02WEB.Zoom.US:443/wc", "https://a.b.zoom.com"}) {
            assertArrayEquals(origin, new String[]{VIDEO}, ask(origin, VIDEO).granted);
        }
        // Plain http, other schemes, a lookalike host, an allowed host used as a prefix of another
        // domain, and an empty leading label are all denied.
        for (String origin : new String[]{"https://example.org", "http://zoom.us", "wss://us02web.zoom.us",
                "https://evilzoom.us", "https://zoom.us.example.org", "https://.zoom.us"}) {
            assertTrue(origin, ask(origin, VIDEO).denied);
        }
    }

    @Test
    public void onlyHeldPermissionsAreGrantedAndTheMissingOneIsReported() {
        grant(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        // The protected media ID is not granted, and of the two capture resources only VIDEO is,
        // because RECORD_AUDIO is denied.
        Request both = new Request("https://zoom.us", AUDIO, VIDEO, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
        platform.handlePermissionRequest(both);
        assertArrayEquals(new String[]{VIDEO}, both.granted);
        // The missing microphone permission is reported to Dart once, as blocked microphone.
        assertEquals(List.of("student_app/zoom_web blocked microphone"), dart.sent);

        grant(Manifest.permission.RECORD_AUDIO);
        assertArrayEquals(new String[]{AUDIO, VIDEO}, ask("https://zoom.us", AUDIO, VIDEO).granted);
        // A request for only the protected media ID leaves nothing to grant, so it is denied
        // outright, and nothing more goes to Dart.
        assertTrue(ask("https://zoom.us", PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID).denied);
        assertEquals(1, dart.sent.size());
    }

    @Test
    public void aMissingCameraWaitsForAndroidsAnswer() {
        open();
        // The activity must hold the platform so that its onRequestPermissionsResult can route the
        // answer back.
        activity.zoomWebViewPlatform = platform;
        Request request = ask("https://us02web.zoom.us", VIDEO);
        // With CAMERA not held, the request is neither granted nor denied. It waits in
        // pendingRequest while Android is asked for the camera under request code 7126.
        assertSame(request, platform.pendingRequest);
        assertNull(request.granted);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7126, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);

        // A result of -1, PERMISSION_DENIED, denies the waiting request, clears pendingRequest and
        // reports blocked camera to Dart.
        activity.onRequestPermissionsResult(7126, asked.requestedPermissions, new int[]{-1});
        assertTrue(request.denied);
        assertNull(platform.pendingRequest);
        assertEquals(List.of("student_app/zoom_web blocked camera"), dart.sent);
    }
}
