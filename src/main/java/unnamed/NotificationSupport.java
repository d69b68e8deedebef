package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The push notifications' channels and large icons. */
public final class NotificationSupport {
    // Creates the "chat" and "notifications" channels (API 26+); creating an existing one changes nothing.
    public static void ensureChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel("notifications", "Notifications", NotificationManager.IMPORTANCE_HIGH));
    }

    // The large icon of a message type, as a path under the Flutter assets; no type gets the general one.
    public static String imageForType(String type) {
        return "assets/notifications/" + (type == null ? "general" : type) + ".png";
    }
}
