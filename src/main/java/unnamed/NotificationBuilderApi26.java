/*
 * Makes a notification builder tied to a channel id, a constructor that exists only from API 26.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

/** Notification builders on a channel (API 26+). */
public final class NotificationBuilderApi26 {
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
