/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no real FCM here: nothing reaches Google's
 * servers). As the real one, it is the service the system starts with a message (action
 * com.google.firebase.MESSAGING_EVENT, the message's fields as extras) or a new token (NEW_TOKEN, extra "token"),
 * and hands it to onMessageReceived / onNewToken on a background thread.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A thread per start, so messages may overlap, unlike FCM's.
        new Thread(() -> {
            if (NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (intent.getExtras() != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
