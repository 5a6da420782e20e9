/*
 * Toggles Wi-Fi on each broadcast it receives: it reads the current state from WifiUtils'
 * WifiManager and asks WifiUtils to set the opposite, whatever the intent holds.
 */
package com.symedor.wifidoctor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symedor.wifidoctor.utils.WifiUtils;

public class ChangeWifiStateReceiver extends BroadcastReceiver {

    /**
     * Change wifi state.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiUtils.getWifiManager().isWifiEnabled()) {
            WifiUtils.setWifiEnabled(false);
        } else {
            WifiUtils.setWifiEnabled(true);
        }
    }

}
