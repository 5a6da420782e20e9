/*
 * Posts the app notification when a broadcast arrives and the network is available. Otherwise it
 * registers a ConnectionReceiver for connectivity and Wi-Fi state changes, which posts the same
 * notification later and unregisters itself. The connectionReceiver field holds the pending
 * fallback of this instance, and it is cleared after a successful post.
 */
package com.symedor.wifidoctor.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.services.WifiDoctorService;
import com.symedor.wifidoctor.utils.AppUtils;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Null until this instance registers a fallback, and reset to null after a successful post; a
     * new receiver instance starts with it null.
     */
    public ConnectionReceiver connectionReceiver;

    String channelId = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable()) {
            channelId = context.getPackageName().concat("ANDROID");

            Intent splashIntent = WifiDoctorService.buildSplashIntent(context);
            String name = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_description);

            // The notification id comes from BaseApplication, and the splash intent from
            // WifiDoctorService is the tap target.
            AppUtils.showNotification(context, channelId, ((BaseApplication) context.getApplicationContext()).getNotificationId(), name, description, splashIntent);

            if (connectionReceiver != null) {
                context.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }

        } else {
            // Retry once connectivity changes
            if (connectionReceiver == null) {
                // The null check keeps a second fallback from being registered while one from this
                // instance is pending.
                connectionReceiver = new ConnectionReceiver();
                IntentFilter intentFilter = new IntentFilter();
                // Both actions are listened for, so either a connectivity change or a Wi-Fi toggle
                // triggers a retry.
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                context.getApplicationContext().registerReceiver(connectionReceiver, intentFilter);
            }
        }

    }
}
