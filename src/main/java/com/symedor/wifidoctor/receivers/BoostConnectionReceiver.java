/*
 * Waits for connectivity, then runs the boost reminder check once the network is available and the
 * "is_unlocked" pref is true, and unregisters itself from the application context. If the network
 * is down or the pref is false, it registers a ScreenStateChangeReceiver to try again at the next
 * screen-on. Control therefore passes back and forth between the two receivers until both
 * conditions hold.
 */
package com.symedor.wifidoctor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.utils.AppUtils;

public class BoostConnectionReceiver extends BroadcastReceiver {

    /**
     * Created once per instance, so each fallback call registers this same object with a fresh
     * screen-on filter.
     */
    public ScreenStateChangeReceiver screenStateReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable()) {
            // "is_unlocked" defaults to false, so an unset pref takes the screen-on path.
            if (AppPref.getInstance(context).getValue("is_unlocked", false)) {
                AppUtils.checkBoostReminder(context);
                context.getApplicationContext().unregisterReceiver(this);
            } else {
                registerScreenReceiver(context);
            }

        } else {
            registerScreenReceiver(context);
        }
    }

    /**
     * Creates the screen receiver on first use and registers it on the application context, as a
     * manifest receiver's own context may not register receivers.
     */
    private void registerScreenReceiver(Context context) {
        if (screenStateReceiver == null) screenStateReceiver = new ScreenStateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        context.getApplicationContext().registerReceiver(screenStateReceiver, intentFilter);
    }

}
