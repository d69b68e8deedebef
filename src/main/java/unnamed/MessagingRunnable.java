/*
 * run() does its work on the calling thread: kind 0 waits in blockingGetToken, and an exception
 * from kind 0 or 1 fails completion instead of leaving run().
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Kind 0 gets the token, kind 1 deletes it, both completing `completion`; kind 2 tells Dart a notification arrived. */
public final class MessagingRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final CompletionSource completion;
    public final int kind;

    public MessagingRunnable(FirebaseMessaging messaging, CompletionSource completion, int kind) {
        this.messaging = messaging;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2 uses neither messaging nor completion; when no plugin instance is current, the
        // notice is dropped.
        if (kind == 2) {
            NotificationPermission plugin = NotificationPermission.current;
            if (plugin != null) plugin.channel.invokeMethod("received", null, null);
            return;
        }
        try {
            if (kind == 0) {
                completion.setResult(messaging.blockingGetToken());
            } else {
                messaging.deleteToken();
                // Deleting has no value, so null completes the task.
                completion.setResult(null);
            }
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
