/*
 * Tests MediaPlaybackService as the Dart side sees it: setTrack and stop calls on PlayerBridge
 * start, update and end the service. Notification buttons and media-session callbacks must come
 * back to Dart as calls on the player channel. A shadow session keeps the metadata and playback
 * state that the service publishes, and RecordingMessenger keeps the outgoing calls. Static fields
 * on the service hold the running instance and a pending track between the bridge and the service,
 * so setUp resets them before each test.
 */
package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.AppChannel;
import unnamed.CallHandler;
import unnamed.ChannelCall;
import unnamed.MediaSessionCallback;
import unnamed.MessengerHandle;
import unnamed.MethodResult;
import unnamed.PlayerBridge;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPlaybackServiceTest.RecordingSession.class)
public class MediaPlaybackServiceTest {
    /** Keeps what the service publishes to its session (Robolectric's session drops it). */
    @Implements(MediaSession.class)
    public static class RecordingSession extends ShadowMediaSession {
        /**
         * Only the latest value is kept; each set replaces the one before.
         */
        MediaMetadata metadata;
        PlaybackState state;
        @Implementation protected void setMetadata(MediaMetadata metadata) { this.metadata = metadata; }
        @Implementation protected void setPlaybackState(PlaybackState state) { this.state = state; }
    }

    /**
     * Returns the shadow behind the service's session, which is a RecordingSession because of the
     * class-level Config.
     */
    static RecordingSession session(MediaPlaybackService service) {
        return Shadow.extract(service.mediaSession);
    }

    /** Records every call the app makes to Dart as "channel method". */
    static final class RecordingMessenger implements MessengerHandle {
        final List<String> sent = new ArrayList<>();
        @Override public void send(String channel, ChannelCall call, MethodResult callback) {
            sent.add(channel + " " + call.method);
        }
        @Override public void setHandler(String channel, CallHandler handler) {}
    }

    /**
     * Success and error answers are dropped. notImplemented fails the test, so a method name the
     * bridge does not handle shows up as a failure.
     */
    static final MethodResult IGNORE = new MethodResult() {
        @Override public void success(Object result) {}
        @Override public void error(String code, String message, Object details) {}
        @Override public void notImplemented() { fail("not implemented"); }
    };

    final Application app = RuntimeEnvironment.getApplication();
    final RecordingMessenger dart = new RecordingMessenger();
    PlayerBridge bridge;

    @Before public void setUp() {
        // Resets the statics so that a service or pending track from an earlier test cannot affect
        // the next one.
        MediaPlaybackService.stopOnIdle = true;
        MediaPlaybackService.pendingTrack = null;
        MediaPlaybackService.instance = null;
        bridge = new PlayerBridge(app, new AppChannel(dart, "student_app/player", 0));
        // The bare MediaSessionCallback in the first test is given no bridge, yet its call is
        // expected in this test's dart.sent list.
        PlayerBridge.current = bridge;
    }

    /**
     * Builds setTrack arguments. The labels map supplies the Pause and Play button titles and the
     * notification channel name; the previous, next and close titles are asserted as fixed words.
     */
    static Map<String, Object> track(boolean previous, boolean next, boolean playing) {
        Map<String, Object> labels = new HashMap<>();
        labels.put("pause", "Pause");
        labels.put("play", "Play");
        labels.put("channel", "Playback");
        Map<String, Object> args = new HashMap<>();
        args.put("title", "Lesson 1");
        args.put("artist", "Teacher");
        args.put("duration", 90000);
        args.put("hasPrevious", previous);
        args.put("hasNext", next);
        args.put("playing", playing);
        args.put("position", 1500);
        args.put("speed", 1.0);
        args.put("labels", labels);
        return args;
    }

    /**
     * Checks that setTrack started MediaPlaybackService by class name before building it from that
     * same intent.
     */
    MediaPlaybackService startWith(Map<String, Object> track) {
        bridge.onMethodCall(new ChannelCall("setTrack", track), IGNORE);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlaybackService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(MediaPlaybackService.class, started).create().startCommand(0, 1).get();
    }

    static List<String> titles(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : n.actions) titles.add(a.title.toString());
        return titles;
    }

    /**
     * Returns the indexes of the actions shown in the collapsed notification view.
     */
    static int[] compact(MediaPlaybackService service) {
        return shadowOf(service).getLastForegroundNotification().extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS);
    }

    @Test public void playingTrackFromDartGoesForegroundAndCommandsReachDart() {
        MediaPlaybackService service = startWith(track(false, true, true));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        // Playing with a next track gives Pause, next and close. The collapsed view shows indexes
        // 0 and 1, so close is left out of it.
        assertEquals(List.of("Pause", "next", "close"), titles(n));
        assertArrayEquals(new int[] {0, 1}, compact(service));
        RecordingSession session = session(service);
        assertEquals("Lesson 1", session.metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(PlaybackState.STATE_PLAYING, session.state.getState());
        // With no previous track, the skip-to-previous bit is absent and only skip-to-next
        // remains.
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, session.state.getActions()
                & (PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS));
        assertEquals("close", session.state.getCustomActions().get(0).getAction());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue(service.wifiLock.isHeld());

        // The notification's `next` action, then a media button, reach Dart on the player channel.
        Intent next = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        // The intent saved in the next button's PendingIntent is sent straight back into
        // onStartCommand.
        service.onStartCommand(next, 0, 2);
        new MediaSessionCallback().onSkipToPrevious();
        // Idling the main looper runs any posted work, so both calls are in dart.sent, in order,
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("student_app/player next", "student_app/player previous"), dart.sent);

        // A paused track releases the locks.
        bridge.onMethodCall(new ChannelCall("setTrack", track(false, true, false)), IGNORE);
        // The paused setTrack queues a new start intent. Running it releases the wake lock and
        // clears both lock fields.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        assertFalse(lock.isHeld());
        assertNull(service.wakeLock);
        assertNull(service.wifiLock);

        bridge.onMethodCall(new ChannelCall("stop", null), IGNORE);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(MediaPlaybackService.instance);
    }

    @Test public void actionsAndCompactViewFollowPreviousAndNext() {
        MediaPlaybackService both = startWith(track(true, true, true));
        // With both neighbours, the play button moves to index 1 and the collapsed view shows
        // indexes 0, 1 and 2. With neither neighbour and a paused track, only Play and close
        // appear, and the collapsed view shows index 0 alone.
        assertEquals(List.of("previous", "Pause", "next", "close"),
                titles(shadowOf(both).getLastForegroundNotification()));
        assertArrayEquals(new int[] {0, 1, 2}, compact(both));

        MediaPlaybackService neither = startWith(track(false, false, false));
        assertEquals(List.of("Play", "close"), titles(shadowOf(neither).getLastForegroundNotification()));
        assertArrayEquals(new int[] {0}, compact(neither));
    }

    @Test public void stopOnIdlePublishesThenStops() {
        // A pending track is set directly, and the service starts with no bridge intent. It still
        // publishes the title, then stops itself without holding a wake lock.
        MediaPlaybackService.pendingTrack = new unnamed.TrackInfo(track(false, false, true));
        MediaPlaybackService service =
                Robolectric.buildService(MediaPlaybackService.class).create().startCommand(0, 1).get();
        assertEquals("Lesson 1", session(service).metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.wakeLock);
    }

    @Test public void artworkIsLoadedOncePerKey() {
        MediaPlaybackService service = Robolectric.buildService(MediaPlaybackService.class).create().get();
        android.graphics.Bitmap art = service.loadArtwork("assets/artwork/placeholder.png");
        assertNotNull(art);
        // A second load of the same key returns the same Bitmap instance.
        assertSame(art, service.loadArtwork("assets/artwork/placeholder.png"));
        // A failed load is cached as null under its key.
        assertNull(service.loadArtwork("assets/artwork/missing.png"));
        // The missing file still becomes the current key, and a null path answers null.
        assertEquals("assets/artwork/missing.png", service.artworkKey);
        assertNull(service.loadArtwork(null));
    }
}
