// Stand-in for Firebase Cloud Messaging, which is not served here: a plain service whose
// onMessageReceived a subclass overrides. No messages arrive from any server.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
