package unnamed;

import android.os.Bundle;

/** A push message: its data map and its notification payload (null when it has none). */
public final class PushMessage {
    /** The notification payload's title and body. */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    private final ArrayBackedMap data = new ArrayBackedMap();
    private final Notification notification;

    // From the push host's extras: gcm.notification.title/body make the notification payload,
    // every other string extra is data.
    public PushMessage(Bundle extras) {
        String title = null, body = null;
        boolean hasNotification = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) continue;
                if (key.equals("gcm.notification.title")) {
                    title = (String) value;
                    hasNotification = true;
                } else if (key.equals("gcm.notification.body")) {
                    body = (String) value;
                    hasNotification = true;
                } else {
                    data.put(key, value);
                }
            }
        }
        notification = hasNotification ? new Notification(title, body) : null;
    }

    public ArrayBackedMap getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
