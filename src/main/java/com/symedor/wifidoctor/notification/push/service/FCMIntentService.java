/*
 * Turns incoming Firebase messages into local notifications. onMessageReceived stores the action
 * and numeric id from the data payload and picks a notification ID. It then calls
 * sendOtherNotification, which builds the tap intent and passes the title, description and intent
 * to AppUtils.showNotification. Messages without a notification part are dropped after these
 * fields are set.
 */
package com.symedor.wifidoctor.notification.push.service;

import android.content.Intent;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.screens.splash.SplashActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {

    public int NOTIFICATION_ID = 0;
    String action = "";
    String channelId = null;
    public long id;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        if (message == null) return;
        // The channel ID is the package name with PUSH appended directly, with no separator.
        channelId = this.getPackageName().concat("PUSH");

        final Map<String, String> data = message.getData();

        action = data.get("action");
        try {
            // Long.parseLong throws NumberFormatException for a missing or non-numeric id. The
            // field then keeps its previous value.
            id = Long.parseLong(data.get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // Epoch seconds modulo Integer.MAX_VALUE always fit in an int, so messages that arrive
            // in different seconds get different notification IDs.
            NOTIFICATION_ID = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            NOTIFICATION_ID = new Random().nextInt(8999) + 10;
        }

        sendOtherNotification(data, message);
    }

    private void sendOtherNotification(Map<String, String> data, RemoteMessage message) {

        if (message.getNotification() == null) return;

        String title = message.getNotification().getTitle();
        Intent notificationIntent = null;
        // Defaults to true, so the tap intent still targets SplashActivity if reading the flag
        // throws.
        boolean applicationUp = true;
        try {
            applicationUp = BaseApplication.applicationUp;
        } catch (ExceptionInInitializerError | Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }

        String description = data.get("description");

        if (applicationUp) {
            notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        }
        // When the app is not up, an empty Intent is passed instead of one that opens the splash
        // screen.
        if (notificationIntent == null) notificationIntent = new Intent();

        AppUtils.showNotification(this, channelId, NOTIFICATION_ID, title, description, notificationIntent);
    }

}
