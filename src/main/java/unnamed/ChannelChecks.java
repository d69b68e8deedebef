package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Checks around creating the playback channel. */
public final class ChannelChecks {
    // Notification channels exist from API 26.
    public static void prepare() {
        ChannelSupport.prepareChannel();
    }

    // The media notification is updated on every publish, so its channel must stay silent.
    public static void validate(NotificationChannel channel) {
        if (channel.getImportance() > NotificationManager.IMPORTANCE_LOW) {
            throw new IllegalStateException("Playback channel must not alert: " + channel.getId());
        }
    }
}
