package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ChannelCall;
import unnamed.MethodResult;

/** The notification click and the notifications channel, through MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelTest {
    private final ByteArrayOutputStream toDart = new ByteArrayOutputStream();

    /** Records the answers of a call. */
    static final class Answer implements MethodResult {
        final List<Object> answers = new ArrayList<>();
        public void success(Object result) { answers.add(result); }
        public void error(String code, String message, Object details) { answers.add("error " + code); }
        public void notImplemented() { answers.add("notImplemented"); }
    }

    static Intent click(String key) {
        return new Intent().putExtra("kind", "chat").putExtra("key", key);
    }

    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.get().engine.dart = new PrintStream(toDart, true);
        return controller;
    }

    private Answer send(MainActivity activity, String method, Object arguments) {
        Answer answer = new Answer();
        activity.engine.deliver("student_app/notifications", new ChannelCall(method, arguments), answer);
        return answer;
    }

    // The one answer of a call, waiting on the main looper for a background reply.
    private Object call(MainActivity activity, String method, Object arguments) {
        Answer answer = send(activity, method, arguments);
        long end = System.currentTimeMillis() + 5000;
        while (answer.answers.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.answers.size());
        return answer.answers.get(0);
    }

    @Test
    public void clickIntentSendsClickedOnce() {
        ActivityController<MainActivity> controller = start(new Intent());
        Intent intent = click("k1");
        controller.newIntent(intent);
        controller.newIntent(intent);
        controller.newIntent(new Intent().putExtra("kind", "notification").putExtra("id", "n1"));
        assertEquals("app -> dart: student_app/notifications clicked \"k1\"\n", toDart.toString());
    }

    @Test
    public void launchClickIsHandedOutOnce() {
        MainActivity activity = start(click("k2")).get();
        assertNull(activity.getIntent().getStringExtra("key"));
        assertEquals("k2", call(activity, "takeLaunchClick", null));
        assertNull(call(activity, "takeLaunchClick", null));
        assertNull(call(start(new Intent()).get(), "takeLaunchClick", null));
        assertEquals("", toDart.toString());
    }

    @Test
    public void permissionIsAnsweredFromAndroidsState() {
        MainActivity activity = start(new Intent()).get();
        assertEquals("denied", call(activity, "permission", null));
        Answer pending = send(activity, "requestPermission", null);
        assertEquals(9201, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(pending.answers.isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(9201, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals(List.of("granted"), pending.answers);
        assertEquals("notImplemented", call(activity, "unknown", null));
    }

    @Test
    public void tokenStaysUntilDeletedAndNotificationsAreRemoved() {
        MainActivity activity = start(new Intent()).get();
        String token = (String) call(activity, "token", null);
        assertNotNull(token);
        assertEquals(token, call(activity, "token", null));
        assertNull(call(activity, "deleteToken", null));
        String renewed = (String) call(activity, "token", null);
        assertNotNull(renewed);
        assertNotEquals(token, renewed);

        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.b(PushServiceTest.message("kind", "chat", "key", "a", "title", "T"));
        service.b(PushServiceTest.message("kind", "notification", "id", "b", "title", "T"));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertNull(call(activity, "remove", "chat-a"));
        assertEquals(1, shadowOf(manager).size());
        assertNull(call(activity, "clear", null));
        assertEquals(0, shadowOf(manager).size());
    }
}
