/*
 * Commands and track state move through public static fields. Each onStartCommand forwards an
 * optional "command" extra to the current PlayerBridge, publishes pendingTrack if one is set, and
 * stops the service when stopOnIdle is true. publishTrack pushes metadata and playback state to
 * the session, rebuilds the notification, promotes the service to the foreground, and takes or
 * releases the wake and Wi-Fi locks depending on whether the track is playing. Notification
 * buttons and the dismiss gesture start this same service with a command extra, and that extra is
 * then passed to sendCommand.
 */
package com.lorvorix.russian;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActionRunnable;
import unnamed.AppContainer;
import unnamed.ChannelChecks;
import unnamed.CollectionUtils;
import unnamed.ForegroundCompat;
import unnamed.MediaSessionCallback;
import unnamed.NotificationHelper;
import unnamed.PlayerBridge;
import unnamed.TrackInfo;

// Foreground service that publishes the current track to a MediaSession and a
// media notification, holding CPU and Wi-Fi locks while playing.
public final class MediaPlaybackService extends Service {

    /**
     * Set in onCreate and on every start. stopPlayback and onDestroy clear it only while it still
     * points to this instance, and MainActivity reads it to stop playback.
     */
    public static MediaPlaybackService instance;
    /**
     * Read on every onStartCommand; when it is null, nothing is published.
     */
    public static TrackInfo pendingTrack;
    /**
     * Defaults to true, so a start made while the flag is still set publishes the track and then
     * stops at once.
     */
    public static boolean stopOnIdle = true;

    /**
     * Created in onCreate and released in onDestroy; its token links the MediaStyle notification
     * to this session.
     */
    public MediaSession mediaSession;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * This and artworkKey form a one-entry cache: the key last requested and its decoded bitmap,
     * which is null when loading failed.
     */
    public Bitmap artwork;
    public String artworkKey;

    /**
     * Binding is not supported, so clients can only start the service.
     */
    @Override public final IBinder onBind(Intent intent) { return null; }

    @Override public final void onCreate() {
        super.onCreate();
        instance = this;
        MediaSession session = new MediaSession(this, "student_app");
        session.setCallback(new MediaSessionCallback());
        session.setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setActive(true);
        mediaSession = session;
    }
    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        // instance is set again here because stopPlayback may have cleared it while this object is
        // still alive.
        instance = this;
        if (intent != null) {
            String command = intent.getStringExtra("command");
            if (command != null) sendCommand(command);
        }
        TrackInfo track = pendingTrack;
        if (track != null) publishTrack(track);
        if (stopOnIdle) {
            stopPlayback();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
    /**
     * Removing the app's task stops playback and takes down the notification.
     */
    @Override public final void onTaskRemoved(Intent rootIntent) {
        stopPlayback();
        super.onTaskRemoved(rootIntent);
    }

    @Override public final void onDestroy() {
        if (instance == this) instance = null;
        releaseLocks();
        // The session is deactivated and released only here, not in stopPlayback, so it lives
        // until the service is destroyed.
        mediaSession.setActive(false);
        mediaSession.release();
        super.onDestroy();
    }

    public final void stopPlayback() {
        if (instance == this) instance = null;
        releaseLocks();
        // STOP_FOREGROUND_REMOVE removes the notification along with the foreground state, and
        // stopSelf then leads to onDestroy.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    public final void publishTrack(TrackInfo track) {
        MediaMetadata.Builder metadata = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, track.title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST,
                        track.artist == null ? "" : track.artist)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, track.duration);
        Bitmap art = loadArtwork(track.artworkKey);
        if (art != null) metadata.putBitmap(MediaMetadata.METADATA_KEY_ART, art);
        mediaSession.setMetadata(metadata.build());

        // Play, pause, toggle and stop are always offered; skip actions are added only when the
        // track reports a neighbour.
        long actions = PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY
                | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_STOP;
        if (track.hasPrevious) actions |= PlaybackState.ACTION_SKIP_TO_PREVIOUS;
        if (track.hasNext) actions |= PlaybackState.ACTION_SKIP_TO_NEXT;

        // The speed is 0 while paused, so controllers show a frozen position; the position is
        // anchored to elapsedRealtime at the moment of publishing.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(actions)
                .setState(track.playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        track.position, track.playing ? track.speed : 0f, SystemClock.elapsedRealtime())
                .addCustomAction(new PlaybackState.CustomAction.Builder(
                        "close", track.label("close"), R.drawable.ic_media_close).build())
                .build());

        Notification notification = buildNotification(track);
        // From Android Q the helper starts the foreground state, and older versions call
        // startForeground directly. If that is refused, the notification is only posted under the
        // same id.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ForegroundCompat.startForeground(this, notification);
            } else {
                startForeground(ForegroundCompat.NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            // Foreground start refused: only post the notification.
            getSystemService(NotificationManager.class).notify(ForegroundCompat.NOTIFICATION_ID, notification);
        }
        if (track.playing) {
            // Keep the CPU and Wi-Fi awake while playing.
            PowerManager.WakeLock cpu = wakeLock;
            if (cpu == null || !cpu.isHeld()) {
                PowerManager powerManager = getSystemService(PowerManager.class);
                cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "student_app:playback");
                // The locks are not reference-counted, so the single release() in releaseLocks
                // frees each one; a lock that is still held is not acquired again.
                cpu.setReferenceCounted(false);
                cpu.acquire();
                wakeLock = cpu;
            }
            // If the Wi-Fi lock cannot be created, wifiLock stays null and the next playing
            // publish tries again.
            if (wifiLock == null || !wifiLock.isHeld()) {
                WifiManager.WifiLock acquired;
                try {
                    WifiManager wifiManager = (WifiManager) getApplicationContext()
                            .getSystemService(WIFI_SERVICE);
                    WifiManager.WifiLock wl = wifiManager.createWifiLock(
                            WifiManager.WIFI_MODE_FULL_HIGH_PERF, "student_app:playback");
                    wl.setReferenceCounted(false);
                    wl.acquire();
                    acquired = wl;
                } catch (Throwable e) {
                    acquired = null;
                }
                wifiLock = acquired;
            }
        } else releaseLocks();
    }

    private Notification buildNotification(TrackInfo track) {
        String channelId = track.label("channel");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notifications = getSystemService(NotificationManager.class);
            // The channel is created only when findChannel finds none, so later builds reuse it.
            NotificationChannel channel = NotificationHelper.findChannel(notifications);
            if (channel == null) {
                ChannelChecks.prepare();
                channel = NotificationHelper.createChannel(channelId);
                ChannelChecks.validate(channel);
                notifications.createNotificationChannel(channel);
            }
        }
        Notification.Builder builder =
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                        ? NotificationHelper.createBuilder(
                                this)
                        : new Notification.Builder(this);

        // Compact view shows previous, play/pause and next.
        ArrayList<Integer> controls = new ArrayList<>();
        // index counts actions in the order they are added, so each compact-view entry is that
        // action's position. For example, hasPrevious false and hasNext true gives the actions
        // play/pause, next and close with compact indices [0, 1]; close is added last and never
        // listed.
        int index = 0;
        if (track.hasPrevious) {
            addAction(builder, this, R.drawable.ic_media_previous, track.label("previous"), "previous");
            controls.add(index++);
        }
        if (track.playing) {
            addAction(builder, this, R.drawable.ic_media_pause, track.label("pause"), "pause");
        } else {
            addAction(builder, this, R.drawable.ic_media_play, track.label("play"), "play");
        }
        controls.add(index++);
        if (track.hasNext) {
            addAction(builder, this, R.drawable.ic_media_next, track.label("next"), "next");
            controls.add(index++);
        }
        addAction(builder, this, R.drawable.ic_media_close, track.label("close"), "close");

        // The content intent opens the app's launch activity, and SINGLE_TOP reuses an existing
        // top instance, which then receives onNewIntent. Without a launch intent no content intent
        // is set.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Dismissing the notification sends the "close" command with the same request code and
        // extras as the close button, so both resolve to one PendingIntent.
        builder.setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.parseColor("#1976D2"))
                .setContentTitle(track.title)
                .setContentText(track.artist)
                .setLargeIcon(loadArtwork(track.artworkKey))
                .setOngoing(true)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setDeleteIntent(Objects.requireNonNull(PendingIntent.getService(this, "close".hashCode(),
                        new Intent(this, MediaPlaybackService.class)
                                .putExtra("command", "close"),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)))
                .setStyle(new Notification.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(CollectionUtils.toIntArray(controls)));
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    public static final void addAction(Notification.Builder builder, MediaPlaybackService service, int icon,
            String title, String command) {
        // The request code is the command's hashCode, so each command gets its own PendingIntent;
        // with one shared code, FLAG_UPDATE_CURRENT would overwrite the extra and every button
        // would send the last command.
        PendingIntent intent = PendingIntent.getService(service, command.hashCode(),    new Intent(service, MediaPlaybackService.class)
                        .putExtra("command", command),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(new Notification.Action.Builder(
                Icon.createWithResource(service, icon), title,
                intent).build());
    }
    public final Bitmap loadArtwork(String key) {
        if (key == null) return null;
        // A repeated key returns the cached bitmap, even a cached null, so a missing asset is not
        // retried until a different key is requested.
        if (key.equals(artworkKey)) return artwork;
        artworkKey = key;
        Bitmap loaded;
        try {
            // The asset path is the configured assets directory, then the platform separator, then
            // the key.
            String path = AppContainer.get().config.assets.directory
                    + File.separator + key;
            try (InputStream in = getAssets().open(path)) {
                loaded = BitmapFactory.decodeStream(in);
            }
        } catch (Throwable e) {
            loaded = null;
        }
        artwork = loaded;
        return artwork;
    }

    public final void releaseLocks() {
        // Each lock is released only if held, and its field is then nulled, so calling this twice
        // does nothing extra.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        wifiLock = null;
    }

    public static void sendCommand(String command) {
        PlayerBridge bridge = PlayerBridge.current;
        // The command is posted to the bridge's handler and runs on that handler's thread; with no
        // current bridge it is dropped.
        if (bridge != null) bridge.handler.post(new ActionRunnable(13, bridge, command));
    }

}
