/*
 * Turns Firebase push messages into system notifications. onMessageReceived dispatches on the data
 * entry "kind". For "chat" and "notification", the title and body come from the data map, falling
 * back to the message's notification part, and both then go through showNotification. For "clear",
 * it cancels all of the app's notifications. showNotification builds a tap intent back to
 * MainActivity that carries the same kind and key or id, then posts the notification under a tag,
 * so a later message with the same tag replaces the earlier one.
 */
package com.lorvorix.russian;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.InputStream;

import unnamed.StdUtils;
import unnamed.MessagingRunnable;
import unnamed.ErrorWrapper;
import unnamed.NotificationBuilderApi26;
import unnamed.NotificationSupport;
import unnamed.PushMessage;

public final class PushService extends FirebaseMessagingService {
    public static final int NO_FLAGS;

    @Override
    public final void onMessageReceived(PushMessage message) {
        var notifications = this.getSystemService(NotificationManager.class);
        // A message with no "kind" entry, or with a kind other than the three below, is dropped
        // without any notice.
        var event = (String) message.getData().get("kind");
        if (event == null)
            return;

        switch (event) {
            case "chat": {
                // The chat key is required because it both forms the notification tag and routes
                // the tap back to that chat.
                var key = (String) message.getData().get("key");
                if (key == null)
                    break;

                var title = (String) message.getData().get("title");
                // The data title wins and the notification-part title is only a fallback; with
                // neither, the message is dropped.
                if (title == null) {
                    var notification = message.getNotification();
                    if (notification == null)
                        break;

                    title = notification.title;
                    if (title == null)
                        break;
                }

                var body = (String) message.getData().get("body");
                // The body is optional: if it is missing from both places it becomes an empty
                // string, so the notification is still shown.
                if (body == null) {
                    var notification = message.getNotification();
                    if (notification != null)
                        body = notification.body;

                    if (body == null)
                        body = "";
                }

                // The "chat-" prefix keeps chat tags apart from notification ids. For example, key
                // "42" gives tag "chat-42", so each new message in that chat replaces its
                // notification, while a notification with id "42" stays separate.
                showNotification(notifications, "chat-"+key, title, body, key, NotificationSupport.imageForType("chat"));
            } break;

            case "notification": {
                var id = (String) message.getData().get("id");
                if (id == null)
                    break;

                var title = (String) message.getData().get("title");
                if (title == null) {
                    var notification = message.getNotification();
                    if (notification == null)
                        break;

                    title = notification.title;
                    if (title == null)
                        break;
                }

                var body = (String) message.getData().get("body");
                if (body == null) {
                    var notification = message.getNotification();
                    if (notification != null)
                        body = notification.body;

                    if (body == null)
                        body = "";
                }

                // The icon is chosen from the data entry "type", which may be absent and then
                // reaches imageForType as null.
                showNotification(notifications, id, title, body, null, NotificationSupport.imageForType((String) message.getData().get("type")));
                // Posting to the main looper runs the MessagingRunnable on the UI thread rather
                // than on the thread that delivered the message.
                new Handler(Looper.getMainLooper()).post(new MessagingRunnable(null, null, 2));
            } break;

            case "clear": {
                notifications.cancelAll();
            } break;
        }
    }

    public final void showNotification(NotificationManager notifications, String id, String title, String body, String chatKey, String image) {
        // Channels must exist before the API 26+ builder below refers to "notifications" or
        // "chat".
        NotificationSupport.ensureChannels(this);

        var intent = new Intent(this, MainActivity.class);
        // The extras mirror the incoming message, so MainActivity can open the same chat or
        // notification.
        if (chatKey != null) {
            intent.putExtra("kind", "chat");
            intent.putExtra("key", chatKey);
        } else {
            intent.putExtra("kind", "notification");
            intent.putExtra("id", id);
        }
        // With SINGLE_TOP, an already-visible MainActivity receives the intent instead of a second
        // instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Using id.hashCode() as the request code keeps one PendingIntent per tag, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the same id arrives again. Two ids with
        // equal hash codes would share one PendingIntent.
        var pendingIntent = PendingIntent.getActivity(this, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // API 26+ uses a channel; older versions set priority and defaults directly
        var builder = Build.VERSION.SDK_INT >= 26
                ? NotificationBuilderApi26.create(this, chatKey == null ? "notifications" : "chat")
                : new Notification.Builder(this).setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
        // BigTextStyle lets the full body show when the notification is expanded, not just one
        // truncated line.
        builder = builder
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(Color.parseColor("#1976D2"))
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body));

        // Large icon comes from the Flutter assets; any failure leaves it out
        Object result;
        try {
            // If image is null, the path becomes "flutter_assets/null". open then throws, and the
            // catch below leaves the icon out.
            InputStream stream = this.getAssets().open("flutter_assets/"+image);
            Bitmap decoded;
            try {
                decoded = BitmapFactory.decodeStream(stream);
            } catch (Throwable t) {
                // The stream is closed with the failure attached, and the failure is rethrown so
                // the outer catch records it.
                StdUtils.closeFinally(stream, t);
                throw t;
            }
            StdUtils.closeFinally(stream, null);
            result = decoded;
        } catch (Throwable t) {
            result = new ErrorWrapper(t);
        }
        // decodeStream can also return null for data it cannot decode, so both that case and a
        // wrapped error end with no large icon.
        var bitmap = result instanceof ErrorWrapper ? null : (Bitmap) result;

        if (bitmap != null)
            builder = builder
                    .setLargeIcon(bitmap);

        // Auto-cancel removes the notification once the user taps it.
        final var notification = builder
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        // The notification id is always 0, so the tag alone decides which existing notification
        // gets replaced.
        notifications.notify(id, 0, notification);
    }

    /**
     * Token refreshes are ignored here.
     */
    @Override
    public final void onNewToken(String token) {
    }

    static {
        NO_FLAGS = 0;
    }
}
