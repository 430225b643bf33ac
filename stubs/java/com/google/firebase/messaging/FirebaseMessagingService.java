// Stand-in for FirebaseMessagingService (firebase-messaging, not served by the registry): a plain
// Service whose onNewToken/onMessageReceived the app overrides. No push channel exists; a test
// delivers a message by creating the service and calling onMessageReceived(new RemoteMessage(..)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when a registration token is issued or rotated. */
    public void onNewToken(String token) {
    }

    /** Called for every message delivered to this app. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
