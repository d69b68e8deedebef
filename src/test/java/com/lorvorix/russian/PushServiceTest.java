/*
 * Tests for PushService, which turns messaging intents into posted notifications, or clears them,
 * and reports received messages to Dart through the static NotificationPermission.current. setUp
 * installs a fake messenger that records each outgoing call as "channel method arguments" and
 * never replies. tearDown resets the static so later tests do not see it. The tests check the
 * channel and tag chosen per message kind, replacement by tag, the rules for dropping messages,
 * and the fallbacks for title and body.
 */
package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppChannel;
import unnamed.CallHandler;
import unnamed.ChannelCall;
import unnamed.MessengerHandle;
import unnamed.MethodResult;
import unnamed.NotificationPermission;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * Each entry is "channel method arguments", with the arguments printed by string
     * concatenation, so null shows as "null".
     */
    private final List<String> toDart = new ArrayList<>();
    private PushService service;
    private ShadowNotificationManager shadow;

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MessengerHandle messenger = new MessengerHandle() {
            // The callback is never invoked, so no call to Dart ever gets an answer.
            public void send(String channel, ChannelCall call, MethodResult callback) { toDart.add(channel + " " + call.method + " " + call.arguments); }
            public void setHandler(String channel, CallHandler handler) {}
        };
        // A static field: it must be cleared after each test, or a later test would report through
        // this test's recorder.
        NotificationPermission.current = new NotificationPermission(activity, new AppChannel(messenger, "student_app/notifications", 0));
        service = Robolectric.buildService(PushService.class).create().get();
        shadow = shadowOf(service.getSystemService(NotificationManager.class));
    }

    @After
    public void tearDown() {
        NotificationPermission.current = null;
    }

    /**
     * Extras come as key, value pairs. An odd count throws at extras[i + 1]. The action is the
     * Firebase messaging event action.
     */
    static Intent message(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * Notifications are posted under a tag with id 0. A chat uses "chat-" plus its key, and a
     * general notification uses its id as the tag.
     */
    private Notification posted(String tag) {
        return shadow.getNotification(tag, 0);
    }

    @Test
    public void hostMessagesPostReplaceAndClear() throws Exception {
        PushService started = Robolectric.buildService(PushService.class, message("kind", "chat", "key", "k1", "title", "Anna", "body", "Hi")).create().startCommand(0, 1).get();
        // The test does not assume the post is done when startCommand returns. It polls for up to
        // five seconds until something appears.
        long end = System.currentTimeMillis() + 5000;
        while (shadow.size() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        Notification chat = posted("chat-k1");
        assertEquals("chat", chat.getChannelId());
        assertEquals("Anna", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi", chat.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries the message kind, which is what MainActivity reads as a click.
        assertEquals("chat", shadowOf(chat.contentIntent).getSavedIntent().getStringExtra("kind"));

        // Same key, same tag: this replaces "chat-k1" rather than adding one, so after the general
        // message the count is 2, not 3.
        started.handleIntent(message("kind", "chat", "key", "k1", "title", "Anna", "body", "Again"));
        started.handleIntent(message("kind", "notification", "id", "n7", "title", "Lesson", "body", "At 5", "type", "chat"));
        assertEquals(2, shadow.size());
        assertEquals("Again", posted("chat-k1").extras.getString(Notification.EXTRA_TEXT));
        Notification note = posted("n7");
        assertEquals("notifications", note.getChannelId());
        // The large icon is set for this message with type "chat".
        assertNotNull(note.getLargeIcon());
        // Nothing reaches Dart until the main looper runs. After three handled messages, exactly
        // one "received" call with null arguments arrives.
        assertTrue(toDart.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("student_app/notifications received null"), toDart);

        // The "clear" kind removes every posted notification.
        started.handleIntent(message("kind", "clear"));
        assertEquals(0, shadow.size());
    }

    @Test
    public void dropsMessagesWithoutKindKeyIdOrTitle() {
        // Each message lacks one requirement: no kind, an unknown kind, a chat without a key, a
        // general message without an id, or no title in either "title" or
        // "gcm.notification.title". None is posted, and none reaches Dart even after the looper
        // runs.
        service.handleIntent(message("key", "k", "title", "T"));
        service.handleIntent(message("kind", "other", "key", "k", "title", "T"));
        service.handleIntent(message("kind", "chat", "title", "T"));
        service.handleIntent(message("kind", "notification", "title", "T"));
        service.handleIntent(message("kind", "chat", "key", "k", "body", "B"));
        service.handleIntent(message("kind", "notification", "id", "n", "gcm.notification.body", "B"));
        assertEquals(0, shadow.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toDart.isEmpty());
    }

    @Test
    public void titleAndBodyFallBackToNotificationPayloadThenEmpty() {
        // The title comes from "title", otherwise from "gcm.notification.title". The body comes
        // from "body", otherwise from "gcm.notification.body", otherwise "".
        service.handleIntent(message("kind", "chat", "key", "a", "gcm.notification.title", "NT", "gcm.notification.body", "NB"));
        service.handleIntent(message("kind", "chat", "key", "b", "title", "T", "gcm.notification.body", "NB"));
        service.handleIntent(message("kind", "notification", "id", "c", "title", "T"));
        assertEquals("NT", posted("chat-a").extras.getString(Notification.EXTRA_TITLE));
        assertEquals("NB", posted("chat-a").extras.getString(Notification.EXTRA_TEXT));
        assertEquals("T", posted("chat-b").extras.getString(Notification.EXTRA_TITLE));
        assertEquals("NB", posted("chat-b").extras.getString(Notification.EXTRA_TEXT));
        assertEquals("", posted("c").extras.getString(Notification.EXTRA_TEXT));
        // A message without a type gets the general icon.
        assertNotNull(posted("c").getLargeIcon());
    }
}
