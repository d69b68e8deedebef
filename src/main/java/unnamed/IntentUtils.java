package unnamed;

import android.content.Intent;

public final class IntentUtils {
    // The chat key of a notification click (extras kind "chat" and key), or null.
    public static String extractKey(Intent intent) {
        if (intent == null || !"chat".equals(intent.getStringExtra("kind"))) return null;
        return intent.getStringExtra("key");
    }
}
