/*
 * Keeps every lookup, creation and builder on the same fixed channel id. createChannel only
 * constructs the channel object; registering it with a NotificationManager is left to the caller.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The playback notification channel (fixed id, name from Dart) and builders on it. */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "student_app_playback";

    /**
     * Returns null when no channel with this id has been registered yet.
     */
    public static NotificationChannel findChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    public static NotificationChannel createChannel(String name) {
        // Low importance posts without sound, public visibility shows the full content on a locked
        // screen, and no launcher badge is shown.
        NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return channel;
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
