/*
 * Tests DownloadService as the Dart side sees it: a setDownload call on PlayerBridge starts the
 * service, and a stopDownload call ends it. Each test builds the service from the intent the
 * bridge started, runs create and startCommand, and then reads the progress notification it put in
 * the foreground. Static fields on DownloadService carry state between the bridge and the service,
 * so setUp clears them before every test.
 */
package com.lorvorix.russian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppChannel;
import unnamed.ChannelCall;
import unnamed.PlayerBridge;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    PlayerBridge bridge;

    @Before public void setUp() {
        // The statics outlive a single service, so both tests start with no running instance and
        // no progress left over from an earlier test.
        DownloadService.stopWhenDone = true;
        DownloadService.pendingProgress = null;
        DownloadService.instance = null;
        bridge = new PlayerBridge(app,
                new AppChannel(new MediaPlaybackServiceTest.RecordingMessenger(), "student_app/player", 0));
    }

    /**
     * Sends one setDownload call, starts the intent that call queued, and checks that both locks
     * are held while the download shows. It returns the extras of the last foreground
     * notification. Each call builds a new service.
     */
    Bundle show(int percent) {
        Map<String, Object> args = new HashMap<>();
        args.put("channelName", "Downloads");
        args.put("title", "Lesson 1");
        args.put("text", "Downloading");
        args.put("percent", percent);
        bridge.onMethodCall(new ChannelCall("setDownload", args), MediaPlaybackServiceTest.IGNORE);
        Intent started = shadowOf(app).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        assertTrue(service.wakeLock.isHeld());
        assertTrue(service.wifiLock.isHeld());
        return shadowOf(service).getLastForegroundNotification().extras;
    }

    /**
     * A percent of 40 gives a determinate bar of 40 out of 100 with the lesson title.
     */
    @Test public void progressFromDartShowsAndStops() {
        Bundle extras = show(40);
        assertEquals(40, extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertFalse(extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertEquals("Lesson 1", extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        DownloadService service = DownloadService.instance;
        // stopDownload must stop the live service itself, drop its wake lock field and clear the
        // static instance, so a later start begins from nothing.
        bridge.onMethodCall(new ChannelCall("stopDownload", null), MediaPlaybackServiceTest.IGNORE);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.wakeLock);
        assertNull(DownloadService.instance);
    }

    /**
     * A negative percent gives an indeterminate bar whose progress reads 0. A percent over 100 is
     * held to 100, so 150 shows as a full determinate bar.
     */
    @Test public void percentIsClampedAndNegativeIsIndeterminate() {
        Bundle unknown = show(-1);
        assertTrue(unknown.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertEquals(0, unknown.getInt(Notification.EXTRA_PROGRESS));
        Bundle over = show(150);
        assertFalse(over.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        assertEquals(100, over.getInt(Notification.EXTRA_PROGRESS));
    }
}
