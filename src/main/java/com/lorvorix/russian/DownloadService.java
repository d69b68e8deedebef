/*
 * Runs as a foreground service that shows a progress notification and holds a partial wake lock
 * plus a high-performance Wi-Fi lock while it runs. State is shared through static fields:
 * instance refers to the running service, and pendingProgress and stopWhenDone are read at each
 * start command. onStartCommand shows the notification when progress is pending and stops again at
 * once when stopWhenDone is set. stopDownload, onTaskRemoved and onDestroy each release the locks,
 * and showProgressNotification acquires them only when they are not already held.
 */
package com.lorvorix.russian;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import unnamed.ChannelSupport;
import unnamed.ErrorWrapper;
import unnamed.DownloadProgress;
import unnamed.RangeUtils;
import unnamed.ForegroundSupport;

/// Foreground service that keeps downloads running with a progress
/// notification, a partial wake lock and a Wi-Fi lock.
final public class DownloadService extends Service {
    /**
     * Set in onCreate and onStartCommand, and cleared only when it still refers to this object, so
     * one instance's teardown never clears another.
     */
    public static DownloadService instance;
    public static DownloadProgress pendingProgress;
    /// When set, the service stops again right after it starts.
    public static boolean stopWhenDone = true;

    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;

    /**
     * Binding is not supported; clients interact only through start commands and the static
     * fields.
     */
    @Override public final IBinder onBind(final Intent intent) { return null; }

    @Override public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        instance = this;
        if (pendingProgress != null) showProgressNotification(pendingProgress);
        if (stopWhenDone) stopDownload();
        // START_NOT_STICKY means the system will not recreate the service after killing it unless
        // it is started again.
        return START_NOT_STICKY;
    }

    @Override public final void onDestroy() {
        if (instance == this) instance = null;
        releaseLocks();
        super.onDestroy();
    }

    @Override public final void onTaskRemoved(final Intent rootIntent) {
        // The app's task was removed; stop the service.
        stopDownload();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Can be called repeatedly: each lock is released only while held, and the fields are nulled
     * so the next notification acquires fresh locks.
     */
    public final void releaseLocks() {
        final PowerManager.WakeLock wl = wakeLock;
        if (wl != null && wl.isHeld()) wl.release();
        wakeLock = null;
        final WifiManager.WifiLock wl2 = wifiLock;
        if (wl2 != null && wl2.isHeld()) wl2.release();
        wifiLock = null;
    }

    public final void showProgressNotification(final DownloadProgress state) {
        final String channelName = state.channelName;
        final CharSequence title = state.title;
        final CharSequence text = state.text;
        final int percent = state.percent;
        // On API 26+ the channel is created only when findChannel finds none, so repeated updates
        // reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager manager = getSystemService(NotificationManager.class);
            if (ChannelSupport.findChannel(manager) == null) {
                ChannelSupport.prepareChannel();
                final NotificationChannel created = ChannelSupport.createChannel(channelName);
                ChannelSupport.configureChannel(created);
                manager.createNotificationChannel(created);
            }
        }
        final android.app.Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = ChannelSupport.newBuilder(this);
        } else {
            builder = new android.app.Notification.Builder(this);
        }
        // The launch intent can be null; the notification is then posted without a tap action.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A negative percent makes the bar indeterminate, and the clamp keeps the determinate
        // value in 0..100, so 130 shows as 100 and -1 as 0.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setColor(Color.parseColor("#1976D2"))
                .setContentTitle(title)
                .setContentText(text)
                .setProgress(100, RangeUtils.clamp(percent, 0, 100), percent < 0)
                .setOngoing(true)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setCategory(android.app.Notification.CATEGORY_PROGRESS);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+, and FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing intent with request code 1.
        if (launch != null) builder.setContentIntent(PendingIntent.getActivity(this, 1, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        final android.app.Notification notification = builder.build();
        notification.getClass();
        // If startForeground throws, the same notification is still posted under the same id, but
        // the service is not promoted to foreground.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ForegroundSupport.startForegroundCompat(this, notification);
            } else {
                startForeground(ForegroundSupport.NOTIFICATION_ID, notification);
            }
        } catch (final Exception e) {
            getSystemService(NotificationManager.class).notify(ForegroundSupport.NOTIFICATION_ID, notification);
        }
        // Keep the CPU and Wi-Fi awake while downloading.
        if (wakeLock == null || !wakeLock.isHeld()) {
            // The lock has no timeout and is not reference counted, so one release() frees it
            // however many times acquire() ran.
            final PowerManager powerManager = getSystemService(PowerManager.class);
            final PowerManager.WakeLock wakeLock0 = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "student_app:download");
            wakeLock0.setReferenceCounted(false);
            wakeLock0.acquire();
            wakeLock = wakeLock0;
        }
        if (wifiLock == null || !wifiLock.isHeld()) {
            Object wifi;
            try {
                final Object service = getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // getClass() throws when the Wi-Fi service is null, sending control to the catch
                // block.
                service.getClass();
                final WifiManager manager = (WifiManager) service;
                final WifiManager.WifiLock wifiLock0 = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "student_app:download");
                wifi = wifiLock0;
                wifiLock0.setReferenceCounted(false);
                wifiLock0.acquire();
            } catch (final Throwable e) {
                wifi = new ErrorWrapper(e);
            }
            // If the Wi-Fi lock can't be taken, the service goes on without it.
            wifiLock = wifi instanceof ErrorWrapper ? null : (WifiManager.WifiLock) wifi;
        }
    }

    public final void stopDownload() {
        if (instance == this) instance = null;
        releaseLocks();
        // STOP_FOREGROUND_REMOVE also removes the progress notification before stopSelf ends the
        // service.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }
}
