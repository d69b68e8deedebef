// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), which
// cannot be had here. The token is made on this machine for this install (a random UUID kept in
// the app's SharedPreferences): the same until deleted, a new one after.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.NamedThreadFactory;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    // Runs the token requests.
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Task"));
    private final SharedPreferences store;

    private FirebaseMessaging(FirebaseApp app) {
        this.store = app.context.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging(app);
        return instance;
    }

    // The token kept for this install, or null when there is none.
    public synchronized String storedToken() {
        return store.getString("token", null);
    }

    // The kept token, made first when there is none.
    public synchronized String blockingGetToken() {
        String token = storedToken();
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }

    public synchronized void deleteToken() {
        store.edit().remove("token").commit();
    }
}
