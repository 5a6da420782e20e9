/*
 * Shows the app's notification once a broadcast arrives while the network is available, then
 * unregisters itself from the application context so it stops listening. While the network is
 * still down it does nothing and waits for the next broadcast. NotificationReceiver registers it
 * as a fallback for connectivity and Wi-Fi state changes.
 */
package com.symedor.wifidoctor.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.services.WifiDoctorService;
import com.symedor.wifidoctor.utils.AppUtils;

public class ConnectionReceiver extends BroadcastReceiver {

    Context context;

    String channelId = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The cast requires the application class to be BaseApplication; any other application
        // class makes this throw ClassCastException.
        if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable()) {
            // The channel id is the package name with "ANDROID" appended, the same id
            // NotificationReceiver builds, so both post to one channel.
            channelId = context.getPackageName().concat("ANDROID");

            Intent splashIntent = WifiDoctorService.buildSplashIntent(context);
            String name = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_description);

            AppUtils.showNotification(context, channelId, ((BaseApplication) context.getApplicationContext()).getNotificationId(), name, description, splashIntent);
            // NotificationReceiver registers this receiver on the application context, so it is
            // unregistered from that same context.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }

}
