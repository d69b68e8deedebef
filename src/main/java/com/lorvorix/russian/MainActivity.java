/*
 * Hosts the app's engine screen and connects its platform features to named method channels.
 * onCreate builds each helper object, binds it to a channel or a platform-view key, and publishes
 * the notification and player helpers through their static current fields. Later lifecycle
 * callbacks route Android results back into those helpers: activity and permission results are
 * matched by request code and answered through the pending MethodResult the helper stored. onStart
 * and onStop pair the register and unregister steps for the web views and the screen monitor.
 * onDestroy undoes the static publishing, shuts down worker executors and asks the playback and
 * download service instances to stop.
 */
package com.lorvorix.russian;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import unnamed.AppChannel;
import unnamed.BaseActivity;
import unnamed.DispatchRunnable;
import unnamed.EmptyValues;
import unnamed.CameraCaptureProvider;
import unnamed.ChannelDispatcher;
import unnamed.IntentUtils;
import unnamed.ListUtils;
import unnamed.MethodCallRouter;
import unnamed.MethodResult;
import unnamed.NotificationPermission;
import unnamed.ObjectUtils;
import unnamed.OrientationMonitor;
import unnamed.PlayerBridge;
import unnamed.ScreenCaptureCallback;
import unnamed.ScreenPlugin;
import unnamed.ScreenRecordingCallback;
import unnamed.StorageHelper;
import unnamed.UriList;
import unnamed.ZoomWebViewPlatform;
import unnamed.PlayerWebViews;

public final class MainActivity extends BaseActivity {

    public static final int noValue = 0;

    public PlayerWebViews playerWebViews;
    // Screen recording/capture detector; registered in onStart, unregistered in onStop.
    public ScreenPlugin screenCaptureMonitor;
    public NotificationPermission notificationPermission;
    public PlayerBridge playerBridge;
    public StorageHelper storageHelper;
    public CameraCaptureProvider filePicker;
    public ZoomWebViewPlatform zoomWebViewPlatform;
    public AppChannel channel;
    // Orientation listener; disabled on destroy.
    public OrientationMonitor orientationListener;

    // Opens http/https links (web) or whatsapp links (!web) in an external app.
    public final boolean openExternalApp(String url, boolean web) {
        // A null URL is refused before parsing, and a parse failure is treated the same way, so
        // the method returns false instead of throwing.
        if (url == null) return false;
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable e) {
            uri = null;
        }
        if (uri == null) return false;
        String scheme = uri.getScheme();
        // The scheme is lower-cased with Locale.ROOT so that "HTTPS" matches whatever the device
        // locale is; a URI without a scheme yields null and never matches.
        String normalised = scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
        boolean schemeOk = web ? ObjectUtils.equal(normalised, "http") || ObjectUtils.equal(normalised, "https")
                : ObjectUtils.equal(normalised, "whatsapp");
        if (!schemeOk) return false;
        try {
            // FLAG_ACTIVITY_NEW_TASK opens the target in its own task, and a missing handler or a
            // security refusal is reported as false rather than crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Results are consumed only when the file picker exists. Each handled branch takes its pending
     * MethodResult, clears the field before answering so the same call cannot be answered twice,
     * and then answers once. Unmatched request codes, and every code when the picker is null, go
     * to the superclass.
     */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        CameraCaptureProvider picker = filePicker;
        if (picker != null) {
            // The picker's executor is stored as an ExecutorService and used here only through
            // execute(), so URI work is handed to it instead of running inline in this callback.
            Executor executor = (ExecutorService) picker.executor;
            // For code 9304 a returned URI is passed with the pending result to a DispatchRunnable
            // on the executor; a canceled request or an intent without data answers success(null).
            if (requestCode == 9304) {
                var result = (MethodResult) picker.documentResult;
                if (result != null) {
                    picker.documentResult = null;
                    Uri uri = data != null ? data.getData() : null;
                    if (resultCode == RESULT_OK && uri != null) {
                        executor.execute(new DispatchRunnable(picker, uri, result, 2));
                        return;
                    }
                    result.success(null);
                }
                // A matched code returns even when nothing was pending, so it never reaches the
                // superclass.
                return;
            }
            if (requestCode == 9301 || requestCode == 9302) {
                var sink = (MethodResult) picker.callback;
                if (sink != null) {
                    picker.callback = null;
                    List list = EmptyValues.LIST;
                    if (requestCode == 9301) {
                        // Code 9301 takes the camera file and clears the field, so each capture
                        // file is used by one result only.
                        File file = (File) picker.cameraFile;
                        picker.cameraFile = null;
                        // RESULT_FIRST_USER is reported as NO_CAMERA, and the
                        // temporary capture file is discarded.
                        if (resultCode == RESULT_FIRST_USER) {
                            if (file != null) file.delete();
                            sink.error("NO_CAMERA", null, null);
                            return;
                        }
                        // A capture counts only with RESULT_OK and a non-empty file. For example,
                        // RESULT_CANCELED or a 0-byte file deletes the file and answers an empty
                        // list, while a 2 KB file answers a one-element list holding its absolute
                        // path.
                        boolean captured = resultCode == RESULT_OK && file != null && file.length() > 0L;
                        if (!captured && file != null) file.delete();
                        if (captured) list = ListUtils.listOf(file.getAbsolutePath());
                        sink.success(list);
                        return;
                    }
                    // For code 9302, several selections arrive in ClipData and a single one
                    // arrives in getData(); items whose URI is null are skipped.
                    if (resultCode == RESULT_OK && data != null) {
                        UriList uris = new UriList(10);
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            int count = clipData.getItemCount();
                            for (int index = 0; index < count; index++) {
                                Uri uri = clipData.getItemAt(index).getUri();
                                if (uri != null) uris.add(uri);
                            }
                        } else {
                            Uri uri = data.getData();
                            if (uri != null) uris.add(uri);
                        }
                        // The collected URIs go to a DispatchRunnable on the executor together
                        // with the sink; a canceled pick or a missing intent answers the empty
                        // list instead.
                        UriList picked = ListUtils.build(uris);
                        executor.execute(new DispatchRunnable(picked, picker, sink));
                        return;
                    }
                    sink.success(list);
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parts, each on its channel of the engine (the channel names are listed in README.md).
        (channel = open("student_app/orientation")).setHandler(new MethodCallRouter(this, 0));
        open("student_app/app").setHandler(new MethodCallRouter(this, 1));
        // The three channels are opened before their handlers are set, so each helper can be built
        // with the channel it answers on.
        AppChannel notifications = open("student_app/notifications"), screen = open("student_app/screen"), web = open("student_app/player_web");
        // The notification helper is also published through the static
        // NotificationPermission.current, which onDestroy clears only if it still points to this
        // instance.
        NotificationPermission.current = notificationPermission = new NotificationPermission(this, notifications);
        notifications.setHandler(new ChannelDispatcher(2, notificationPermission));
        // The screen monitor is only constructed here; its listeners are registered in onStart and
        // removed in onStop.
        screen.setHandler(new ChannelDispatcher(4, screenCaptureMonitor = new ScreenPlugin(this, screen)));
        web.setHandler(new ChannelDispatcher(1, playerWebViews = new PlayerWebViews(this, web)));
        // No handler is set on the player channel here; the PlayerBridge built on it is published
        // as PlayerBridge.current, which MediaPlaybackService.sendCommand reads.
        PlayerBridge.current = playerBridge = new PlayerBridge(this, open("student_app/player"));
        storageHelper = new StorageHelper(this);
        filePicker = new CameraCaptureProvider(this);
        // The zoom web view factory is kept in a field so onRequestPermissionsResult can reach its
        // pending web permission request.
        engine.platformViews.put("student_app/zoom_web", zoomWebViewPlatform = new ZoomWebViewPlatform(this, engine));
        // Route media volume keys through the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that created the
        // activity.
        setIntent(intent);
        if (notificationPermission != null) {
            // The click is forwarded only when the notification helper exists. A non-null key is
            // sent as a "clicked" call, and the kind and key extras are removed from the stored
            // intent after they are read.
            String key = IntentUtils.extractKey(intent);
            if (key != null) {
                intent.removeExtra("kind"); intent.removeExtra("key");
                notificationPermission.channel.invokeMethod("clicked", key, null);
            }
        }
    }
    // ── Runtime permissions ─────────────────────────────────────────────────
    @Override public final void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        // Each helper checks its own request code, so one callback serves all four kinds of
        // request.
        if (notificationPermission != null && code == 9201) {
            var pending = notificationPermission.pendingResult;
            if (pending != null) {
                notificationPermission.pendingResult = null;
                // The answer comes from status() read now, not from the results array, so any
                // status other than "granted" is reported as "denied".
                pending.success(notificationPermission.status().equals("granted") ? "granted" : "denied");
            }
        }
        if (storageHelper != null && code == 9202) {
            var pending = storageHelper.pendingDownload;
            var result = storageHelper.pendingResult;
            // Both pending fields are cleared before they are checked, so a result where only one
            // of them is set is dropped and cannot be answered later.
            storageHelper.pendingDownload = null; storageHelper.pendingResult = null;
            if (pending != null && result != null) {
                // An empty results array, which Android returns for an interrupted request, counts
                // as not granted.
                Integer grant = results.length == 0 ? null : results[0];
                if (grant != null && grant == PackageManager.PERMISSION_GRANTED) pending.start(); else{
                // A true rationale flag means the user can still be asked, which gives
                // STORAGE_DENIED; false gives STORAGE_BLOCKED.
                String reason = storageHelper.activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)?"STORAGE_DENIED":"STORAGE_BLOCKED";
                result.error(reason, null, null);}
            }
        }
        if (filePicker != null && code == 9303) {
            var sink = (MethodResult) filePicker.callback;
            if (sink != null) {
                filePicker.callback = null;
                Integer grant = results.length == 0 ? null : results[0];
                // When the permission is granted, the same sink is passed to startCamera, so the
                // original call is answered later by that path instead of here.
                if (grant != null && grant == PackageManager.PERMISSION_GRANTED) filePicker.startCamera(sink);
                else sink.error("CAMERA_DENIED", null, null);
            }
        }

        // Code 7126 belongs to a web page permission request that the zoom web view left pending;
        // the field is cleared before the request is handed back to handlePermissionRequest.
        if (zoomWebViewPlatform != null && code == 7126) {
            PermissionRequest pr = zoomWebViewPlatform.pendingRequest;
            if (pr != null) {
                zoomWebViewPlatform.pendingRequest = null;
                // Re-evaluate the pending web request now that system access has changed.
                zoomWebViewPlatform.handlePermissionRequest(pr);
            }
        }
    }

    @Override public final void onStart() {
        super.onStart();
        // Every WebView in the player map is resumed here, and onStop pauses the same set, so the
        // two loops must stay paired.
        if (playerWebViews != null)
            for (WebView view : (Collection<WebView>) playerWebViews.webViews.values()) view.onResume();
        ScreenPlugin monitor = screenCaptureMonitor;
        if (monitor != null) {
            Activity activity = monitor.activity;
            // The display listener runs on the monitor's handler and is removed in onStop.
            monitor.displayManager.registerDisplayListener(monitor.displayListener, monitor.handler);
            if (Build.VERSION.SDK_INT >= 35) {
                try {
                    // On API 35 and above the add call also returns the current recording state,
                    // so monitor.recording starts true when the app is already being recorded
                    // visibly. The callback is stored only if registration did not throw.
                    ScreenRecordingCallback recording = new ScreenRecordingCallback(monitor);
                    monitor.recording = activity.getWindowManager()
                            .addScreenRecordingCallback(activity.getMainExecutor(), recording) == WindowManager.SCREEN_RECORDING_STATE_VISIBLE;
                    monitor.recordingCallback = recording;
                } catch (Throwable ignored) {}
            }
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    // On API 34 and above a screen capture callback is registered; a failure is
                    // ignored and leaves captureCallback unchanged.
                    unnamed.ScreenCaptureCallback capture = new unnamed.ScreenCaptureCallback(monitor);
                    activity.registerScreenCaptureCallback(activity.getMainExecutor(), capture);
                    monitor.captureCallback = capture;
                } catch (Throwable ignored) {}
            }
        }
    }

    @Override public final void onStop() {
        if (playerWebViews != null)
            for (WebView view : (Collection<WebView>) playerWebViews.webViews.values()) {
                // The page's appCommand hook, if one is defined, is asked to pause before
                // WebView.onPause runs; the && guard avoids a script error on pages that lack it.
                view.evaluateJavascript("window.appCommand && window.appCommand({c:'pause'})", null);
                view.onPause();
            }
        ScreenPlugin monitor = screenCaptureMonitor;
        if (monitor != null) {
            Activity activity = monitor.activity;
            monitor.displayManager.unregisterDisplayListener(monitor.displayListener);
            if (Build.VERSION.SDK_INT >= 35) {
                ScreenRecordingCallback recording = monitor.recordingCallback;
                if (recording != null) {
                    try {
                        activity.getWindowManager().removeScreenRecordingCallback(recording);
                    } catch (Throwable ignored) {}
                }
            }
            // The callback fields are cleared even on older APIs or when removal threw, so the
            // next onStart registers new callbacks.
            monitor.recordingCallback = null;
            if (Build.VERSION.SDK_INT >= 34) {
                ScreenCaptureCallback capture = monitor.captureCallback;
                if (capture != null) {
                    try {
                        activity.unregisterScreenCaptureCallback(capture);
                    } catch (Throwable ignored) {}
                }
            }
            monitor.captureCallback = null;
        }
        // super.onStop runs last, after the views and listeners have been stopped.
        super.onStop();
    }

    @Override public final void onDestroy() {
        if (orientationListener != null) orientationListener.disable();
        // The static current references are cleared only while they still point to this activity's
        // objects, so a newer activity's helpers stay in place.
        if (notificationPermission != null) { if (NotificationPermission.current == notificationPermission) NotificationPermission.current = null; notificationPermission.channel.setHandler(null); }
        if (playerBridge != null) {
            if (PlayerBridge.current == playerBridge) PlayerBridge.current = null;
            // stopOnIdle is set before the stop request, so any later onStartCommand also stops
            // the service.
            MediaPlaybackService.stopOnIdle = true;
            var svc = MediaPlaybackService.instance; if (svc != null) svc.stopPlayback();
        }
        // Both worker executors are shut down, and the pending picker callback is dropped first.
        if (storageHelper != null) storageHelper.executor.shutdown();
        if (filePicker != null) { filePicker.callback = null; ((ExecutorService) filePicker.executor).shutdown(); }
        // The download service is flagged to stop when done and, if an instance exists, asked to
        // stop.
        DownloadService.stopWhenDone = true;
        var svc = DownloadService.instance; if (svc != null) svc.stopDownload();
        super.onDestroy();
    }
}
