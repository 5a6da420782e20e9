/*
 * Entry point for the boost reminder, started by the alarm that ScreenStateChangeReceiver
 * schedules. When the network is available and "is_unlocked" is true, it runs
 * AppUtils.checkBoostReminder and drops any pending connection fallback. When the pref is false,
 * it waits for a screen-on through ScreenStateChangeReceiver. When offline, it registers a
 * BoostConnectionReceiver on the application context. Each of the two fields holds at most one
 * fallback of its kind per instance.
 */
package com.symedor.wifidoctor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.utils.AppUtils;

public class BoostReceiver extends BroadcastReceiver {

    private static final String CLASS_NAME = "com.symedor.wifidoctor.receivers.BoostReceiver";

    public BoostConnectionReceiver connectionReceiver;
    public ScreenStateChangeReceiver screenStateReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable()) {
            // An unset "is_unlocked" counts as false and leads to the screen-on path.
            if (AppPref.getInstance(context).getValue("is_unlocked", false)) {
                AppUtils.checkBoostReminder(context);

                // The fallback is only cleared here, in the online and unlocked branch.
                if (connectionReceiver != null) {
                    context.unregisterReceiver(connectionReceiver);
                    connectionReceiver = null;
                }
            } else {
                registerScreenReceiver(context);
            }

        } else {

            // Once the connection receiver exists, further offline broadcasts add nothing until
            // the online branch clears it.
            if (connectionReceiver == null) {
                connectionReceiver = new BoostConnectionReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                // Supplicant state changes are also listened for, which NotificationReceiver's
                // fallback filter does not include.
                intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                context.getApplicationContext().registerReceiver(connectionReceiver, intentFilter);
            }
        }
    }

    /**
     * Creates the screen receiver on first use and registers it for the next screen-on.
     */
    private void registerScreenReceiver(Context context) {
        if (screenStateReceiver == null) screenStateReceiver = new ScreenStateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        context.getApplicationContext().registerReceiver(screenStateReceiver, intentFilter);
    }
}
