package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppChannel;
import unnamed.CallHandler;
import unnamed.ChannelCall;
import unnamed.ChannelDispatcher;
import unnamed.MessengerHandle;
import unnamed.MethodResult;
import unnamed.NotificationPermission;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelTest {
    private final List<String> toDart = new ArrayList<>();

    private final MessengerHandle messenger = new MessengerHandle() {
        public void send(String channel, ChannelCall call, MethodResult callback) { toDart.add(call.method + " " + call.arguments); }
        public void setHandler(String channel, CallHandler handler) {}
    };

    /** Records the one answer of a call. */
    static final class Answer implements MethodResult {
        final List<Object> answers = new ArrayList<>();
        public void success(Object result) { answers.add(result); }
        public void error(String code, String message, Object details) { answers.add("error " + code); }
        public void notImplemented() { answers.add("notImplemented"); }
    }

    static Intent click(String key) {
        return new Intent().putExtra("kind", "chat").putExtra("key", key);
    }

    private MainActivity attach(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        activity.notificationPermission = new NotificationPermission(activity, new AppChannel(messenger, "student_app/notifications", 0));
        return activity;
    }

    private Object call(NotificationPermission plugin, String method, Object arguments) {
        Answer answer = new Answer();
        new ChannelDispatcher(2, plugin).onMethodCall(new ChannelCall(method, arguments), answer);
        long end = System.currentTimeMillis() + 5000;
        while (answer.answers.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.answers.size());
        return answer.answers.get(0);
    }

    @Test
    public void clickIntentSendsClickedOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = attach(controller);
        Intent intent = click("k1");
        activity.onNewIntent(intent);
        activity.onNewIntent(intent);
        activity.onNewIntent(new Intent().putExtra("kind", "notification").putExtra("id", "n1"));
        assertEquals(List.of("clicked k1"), toDart);
    }

    @Test
    public void launchClickIsHandedOutOnce() {
        MainActivity activity = attach(Robolectric.buildActivity(MainActivity.class, click("k2")));
        NotificationPermission plugin = activity.notificationPermission;
        assertNull(activity.getIntent().getStringExtra("key"));
        assertEquals("k2", call(plugin, "takeLaunchClick", null));
        assertNull(call(plugin, "takeLaunchClick", null));
        assertNull(call(attach(Robolectric.buildActivity(MainActivity.class)).notificationPermission, "takeLaunchClick", null));
    }

    @Test
    public void permissionIsAnsweredFromAndroidsState() {
        MainActivity activity = attach(Robolectric.buildActivity(MainActivity.class));
        NotificationPermission plugin = activity.notificationPermission;
        assertEquals("denied", call(plugin, "permission", null));
        Answer pending = new Answer();
        new ChannelDispatcher(2, plugin).onMethodCall(new ChannelCall("requestPermission", null), pending);
        assertEquals(9201, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(pending.answers.isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(9201, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals(List.of("granted"), pending.answers);
        assertEquals("notImplemented", call(plugin, "unknown", null));
    }

    @Test
    public void tokenStaysUntilDeletedAndNotificationsAreRemoved() {
        MainActivity activity = attach(Robolectric.buildActivity(MainActivity.class));
        NotificationPermission plugin = activity.notificationPermission;
        String token = (String) call(plugin, "token", null);
        assertNotNull(token);
        assertEquals(token, call(plugin, "token", null));
        assertNull(call(plugin, "deleteToken", null));
        String renewed = (String) call(plugin, "token", null);
        assertNotNull(renewed);
        assertNotEquals(token, renewed);

        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.b(PushServiceTest.message("kind", "chat", "key", "a", "title", "T"));
        service.b(PushServiceTest.message("kind", "notification", "id", "b", "title", "T"));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNull(call(plugin, "remove", "chat-a"));
        assertEquals(1, shadowOf(manager).size());
        assertNull(call(plugin, "clear", null));
        assertEquals(0, shadowOf(manager).size());
    }
}
