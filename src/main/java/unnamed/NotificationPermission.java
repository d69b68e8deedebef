package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/** The notifications channel's state: permission requests, and the click that launched the app. */
public final class NotificationPermission {
    public static NotificationPermission current;

    public final Activity activity;
    public final AppChannel channel;
    // The requestPermission call waiting for Android's answer (9201).
    public MethodResult pendingResult;
    // The chat key of the notification that launched the app, until takeLaunchClick hands it out.
    public String launchClick;

    public NotificationPermission(Activity activity, AppChannel channel) {
        this.activity = activity;
        this.channel = channel;
        Intent intent = activity.getIntent();
        launchClick = IntentUtils.extractKey(intent);
        // As in onNewIntent: the click is taken once, so the kept intent cannot report it again.
        if (launchClick != null) {
            intent.removeExtra("kind");
            intent.removeExtra("key");
        }
    }

    public String status() {
        boolean granted = activity.getSystemService(NotificationManager.class).areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < 33
                || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
        return granted ? "granted" : "denied";
    }
}
