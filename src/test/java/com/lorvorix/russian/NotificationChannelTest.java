/*
 * Tests for the notifications channel of MainActivity, run under Robolectric. Each test starts the
 * activity and then replaces the engine's Dart output with a byte buffer. It then feeds click
 * intents through newIntent or calls "student_app/notifications" methods, and checks the replies
 * and the exact text sent toward Dart. The tests cover deduplicated chat clicks, a launch click
 * that is handed out only once, permission requests answered from Android's grant state, and
 * removing notifications that PushService posted.
 */
package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.WebChannelRecorder.Reply;

/** The notification click and the notifications channel, through MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelTest {
    /**
     * Every line the activity's engine prints toward Dart. One buffer serves all activities
     * started in a test, so launchClickIsHandedOutOnce also shows that a second activity sends
     * nothing.
     */
    private final ByteArrayOutputStream toDart = new ByteArrayOutputStream();

    /**
     * A chat notification tap: "kind" is "chat" and "key" names the conversation that Dart should
     * be told about.
     */
    static Intent click(String key) {
        return new Intent().putExtra("kind", "chat").putExtra("key", key);
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // setup() runs the full create, start and resume cycle, so a click in the launch intent is
        // handled before the output is redirected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The autoflush flag makes each printed line appear in toDart at once, so an assertion
        // right after an intent sees it.
        controller.get().engine.dart = new PrintStream(toDart, true);
        return controller;
    }

    /**
     * Returns the reply without waiting, so a test can check an answer that is still open, as with
     * requestPermission.
     */
    private Reply send(MainActivity activity, String method, Object arguments) {
        return Calls.call(activity, "student_app/notifications", method, arguments);
    }

    // The answer of a call, waiting on the main looper for a background reply.
    private Object call(MainActivity activity, String method, Object arguments) throws InterruptedException {
        return Calls.await(send(activity, method, arguments)).value;
    }

    @Test
    public void clickIntentSendsClickedOnce() {
        ActivityController<MainActivity> controller = start(new Intent());
        Intent intent = click("k1");
        // The same click delivered twice must produce a single "clicked" line. A
        // "notification"-kind intent produces none, so the expected text is exactly one line.
        controller.newIntent(intent);
        controller.newIntent(intent);
        controller.newIntent(new Intent().putExtra("kind", "notification").putExtra("id", "n1"));
        assertEquals("app -> dart: student_app/notifications clicked \"k1\"\n", toDart.toString());
    }

    @Test
    public void launchClickIsHandedOutOnce() throws Exception {
        MainActivity activity = start(click("k2")).get();
        // During start the key is taken out of the launch intent, so nothing can read it a second
        // time.
        assertNull(activity.getIntent().getStringExtra("key"));
        // The first call returns the launch key, the second returns null, and an activity started
        // without a click also returns null. None of this is pushed to Dart.
        assertEquals("k2", call(activity, "takeLaunchClick", null));
        assertNull(call(activity, "takeLaunchClick", null));
        assertNull(call(start(new Intent()).get(), "takeLaunchClick", null));
        assertEquals("", toDart.toString());
    }

    @Test
    public void permissionIsAnsweredFromAndroidsState() throws Exception {
        MainActivity activity = start(new Intent()).get();
        assertEquals("denied", call(activity, "permission", null));
        Reply pending = send(activity, "requestPermission", null);
        // 9201 is the request code the activity asks with, and the same code is passed back in the
        // result below.
        assertEquals(9201, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The reply stays open until Android reports the result.
        assertFalse(pending.succeeded);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. The answer is "granted"
        // because the shadow now reports the permission as held.
        activity.onRequestPermissionsResult(9201, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals("granted", pending.value);
        assertTrue(send(activity, "unknown", null).notImplemented);
    }

    @Test
    public void tokenIsAnsweredAndNotificationsAreRemoved() throws Exception {
        MainActivity activity = start(new Intent()).get();
        assertNotNull(call(activity, "token", null));
        assertNull(call(activity, "deleteToken", null));

        // A separate PushService posts one chat notification with key "a" and one general
        // notification with id "b" to the same NotificationManager the activity uses.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.handleIntent(PushServiceTest.message("kind", "chat", "key", "a", "title", "T"));
        service.handleIntent(PushServiceTest.message("kind", "notification", "id", "b", "title", "T"));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // "chat-a" is the tag of the chat notification, so only that one goes and the general one
        // stays. "clear" then removes the rest.
        assertNull(call(activity, "remove", "chat-a"));
        assertEquals(1, shadowOf(manager).size());
        assertNull(call(activity, "clear", null));
        assertEquals(0, shadowOf(manager).size());
    }
}
