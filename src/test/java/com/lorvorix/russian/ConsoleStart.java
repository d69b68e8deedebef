package com.lorvorix.russian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.DartConsole;
import keystore.AndroidKeyStore;
import unnamed.CameraAction;

/**
 * The app's start: MainActivity under Robolectric with the engine stand-in, playing the calls file
 * given by -Dcalls=FILE (nothing to do without one). Waits up to -Dwait=SECONDS (10) for replies.
 * The channel "android" plays Android's part (README.md lists its calls).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleStart {
    @Test
    public void play() throws Exception {
        String calls = System.getProperty("calls", "");
        if (calls.isEmpty()) return;
        AndroidKeyStore.install();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.engine.setHandler("android", (call, result) -> {
            Object args = call.arguments;
            ShadowActivity shadow = shadowOf(activity);
            switch ((String) call.method) {
                case "grant": shadowOf(activity.getApplication()).grantPermissions((String) args); break;
                case "deny": shadowOf(activity.getApplication()).denyPermissions((String) args); break;
                case "permissions": {
                    // Answers the last permission request with the permissions' current state, as Android
                    // does: through the result of the request activity it started, taken off the list.
                    List<ShadowActivity.IntentForResult> started = ReflectionHelpers.getField(shadowOf(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), "startedActivitiesForResults");
                    ShadowActivity.IntentForResult request = null;
                    for (ShadowActivity.IntentForResult item : started)
                        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(item.intent.getAction())) request = item;
                    started.remove(request);
                    String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    int[] grants = new int[names.length];
                    for (int i = 0; i < grants.length; i++) grants[i] = activity.checkSelfPermission(names[i]);
                    shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants));
                    result.success(request.requestCode);
                    return;
                }
                case "page": {
                    // The page of player web view `id`, loaded from `origin`, posts `data`.
                    Map<?, ?> page = (Map<?, ?>) args;
                    WebViewCompat.postFromPage((WebView) activity.playerWebViews.webViews.get(page.get("id")), (String) page.get("origin"), (String) page.get("data"));
                    break;
                }
                case "result": {
                    // Answers the activity started for a result: the answer camera is run (shutter, then
                    // Use; code 0 taps its close button); a picker returns {"code": resultCode, "uris": [...]}.
                    ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                    Map<?, ?> answer = args instanceof Map ? (Map<?, ?>) args : Map.of();
                    int code = answer.get("code") instanceof Integer ? (Integer) answer.get("code") : Activity.RESULT_OK;
                    Intent data = new Intent();
                    if (started.intent.getComponent() != null && started.intent.getComponent().getClassName().equals(AnswerCameraActivity.class.getName())) {
                        AnswerCameraActivity camera = Robolectric.buildActivity(AnswerCameraActivity.class, started.intent).setup().get();
                        boolean close = code == Activity.RESULT_CANCELED;
                        if (!close) when(() -> camera.shutter.getVisibility() == View.VISIBLE, () -> camera.shutter.performClick());
                        when(() -> close || camera.reviewBar.getVisibility() == View.VISIBLE, () -> {
                            new CameraAction(camera, close ? 0 : 3).perform();
                            shadow.receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
                            result.success(started.requestCode);
                        });
                        return;
                    } else if (answer.get("uris") instanceof List) {
                        List<?> uris = (List<?>) answer.get("uris");
                        if (uris.size() == 1) data.setData(Uri.parse((String) uris.get(0)));
                        else for (Object uri : uris) {
                            ClipData.Item item = new ClipData.Item(Uri.parse((String) uri));
                            if (data.getClipData() == null) data.setClipData(new ClipData("", new String[0], item));
                            else data.getClipData().addItem(item);
                        }
                    }
                    shadow.receiveResult(started.intent, code, data);
                    result.success(started.requestCode);
                    return;
                }
                case "push": {
                    // A push message as the push host delivers it: its data as the intent's extras.
                    Intent message = new Intent(activity, PushService.class);
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args).entrySet()) message.putExtra((String) entry.getKey(), String.valueOf(entry.getValue()));
                    PushService service = Robolectric.buildService(PushService.class, message).create().startCommand(0, 1).get();
                    when(() -> shadowOf(service).isStoppedBySelf(), () -> result.success(null));
                    return;
                }
                case "click": {
                    // A tap on a notification: its intent reaches the running activity.
                    Intent click = new Intent(activity, MainActivity.class);
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args).entrySet()) click.putExtra((String) entry.getKey(), String.valueOf(entry.getValue()));
                    controller.newIntent(click);
                    break;
                }
                case "notifications": {
                    // The notifications on show: tag and title.
                    List<String> shown = new ArrayList<>();
                    for (StatusBarNotification posted : activity.getApplication().getSystemService(NotificationManager.class).getActiveNotifications())
                        shown.add(posted.getTag() + ": " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
                    result.success(shown);
                    return;
                }
                default: result.notImplemented(); return;
            }
            result.success(null);
        });
        DartConsole console = new DartConsole(activity.engine, Files.readAllLines(Paths.get(calls)), System.out);
        // Calls are played one by one: the next once the last has its reply, or after a second
        // (a pick waits for Android's answer, given by a later line); an android line answers by
        // itself, so it is waited for up to -Dwait.
        long wait = 1000L * Long.getLong("wait", 10);
        for (int i = 0; i < console.size(); i++) {
            console.play(i);
            for (long end = System.currentTimeMillis() + (console.channel(i).equals("android") ? wait : 1000); !console.answered(i) && System.currentTimeMillis() < end; ) idle(activity);
        }
        long end = System.currentTimeMillis() + wait;
        while (!console.done() && System.currentTimeMillis() < end) idle(activity);
        if (!console.done()) System.out.println("(some calls had no reply yet)");
    }

    // Runs the main looper for 10 ms, and starts the services the app asked for, as Android would.
    private static void idle(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
        for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; )
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
    }

    // Runs `then` on the main looper once `ready` holds.
    private static void when(BooleanSupplier ready, Runnable then) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            public void run() {
                if (ready.getAsBoolean()) then.run();
                else main.postDelayed(this, 10);
            }
        });
    }
}
