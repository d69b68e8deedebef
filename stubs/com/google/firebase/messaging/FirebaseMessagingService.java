// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase:firebase-messaging),
// which cannot be had here. The push host starts the service with an intent: action
// com.google.firebase.messaging.NEW_TOKEN with extra "token" for a new token, anything else is a
// message whose extras are its data, except gcm.notification.title/body, its notification payload.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CompletionSource;
import unnamed.DispatchRunnable;
import unnamed.PushMessage;
import unnamed.NamedThreadFactory;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Intent-Handle"));

    public abstract void onMessageReceived(PushMessage message);

    public abstract void onNewToken(String token);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Each intent is handled off the main thread; the service stops once the latest one is done.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CompletionSource done = new CompletionSource();
        executor.execute(new DispatchRunnable(this, intent, done, 13));
        done.task.addOnCompleteListener(task -> stopSelf(startId));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    // Handles one intent of the push host.
    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new PushMessage(intent.getExtras()));
        }
    }
}
