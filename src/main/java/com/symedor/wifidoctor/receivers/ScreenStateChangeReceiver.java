/*
 * On screen-on it runs the boost reminder check when the network is available and "is_unlocked" is
 * true. When online but locked, it schedules BoostReceiver through an alarm ten seconds later.
 * When offline, it hands off to a BoostConnectionReceiver. It unregisters itself in each of these
 * three branches, so it handles one screen-on per registration and relies on the other receivers
 * to register it again.
 */
package com.symedor.wifidoctor.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.utils.AppUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ScreenStateChangeReceiver extends BroadcastReceiver {

    public BoostConnectionReceiver connectionReceiver;

    AlarmManager alarmManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action returns early, and actions other than screen-on are ignored
        // without unregistering.
        if (intent == null || intent.getAction() == null) return;

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
            if (((BaseApplication) context.getApplicationContext()).isNetworkAvailable()) {
                if (AppPref.getInstance(context).getValue("is_unlocked", false)) {
                    AppUtils.checkBoostReminder(context);
                    context.getApplicationContext().unregisterReceiver(this);
                } else {
                    // The alarm drives the next attempt, so this receiver stops listening right
                    // after scheduling it.
                    scheduleBoost(context);
                    context.unregisterReceiver(this);
                }

            } else {
                registerConnectionReceiver(context);
            }
        }
    }

    /**
     * Registers a BoostConnectionReceiver for connectivity, Wi-Fi state and supplicant state
     * changes, creating it once per instance, and hands over to it.
     */
    private void registerConnectionReceiver(Context context) {
        if (connectionReceiver == null) {
            connectionReceiver = new BoostConnectionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            context.getApplicationContext().registerReceiver(connectionReceiver, intentFilter);
        }
        // This unregister runs even when the connection receiver already existed, so the screen-on
        // listener is always dropped on the offline path.
        context.unregisterReceiver(this);
    }

    private void scheduleBoost(Context context) {
        // Request code 1 with no flags, so repeat calls resolve to the same PendingIntent and the
        // last set alarm replaces the earlier one; the service's hourly alarm (code 0) stays.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, BoostReceiver.class), 0);
        // Stored in a field, but only used within this call.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // Ten seconds after the current wall-clock time; for example, a calendar reading 1,000,000
        // ms gives 1,010,000 ms.
        long triggerAt = calendar.getTimeInMillis() + TimeUnit.SECONDS.toMillis(10);

        if (triggerAt >= calendar.getTimeInMillis()) {
            // RTC uses wall-clock time and does not wake the device, so delivery can be delayed
            // while the device sleeps.
            alarmManager.set(AlarmManager.RTC, triggerAt, pendingIntent);
        }
    }
}
