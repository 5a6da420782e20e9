package com.symedor.wifidoctor.screens.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.symedor.wifidoctor.application.BaseApplication;
import com.symedor.wifidoctor.screens.base.BaseActivity;
import com.symedor.wifidoctor.utils.AppUtils;

/**
 * This class has logic to get the type of internet connection of the device.
 */
public abstract class ConnectionTypeActivity extends BaseActivity {

    /** Network type */
    protected int networkType ;

    @Override public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so the hooks reflect the network each time the screen returns.
        refreshNetworkState();
    }

    protected abstract void onSsidChanged(String ssid);

    protected abstract void onMobileTypeChanged(int networkType);

    protected abstract void onEthernetConnected();

    protected abstract void onNoConnection();

    /**
     * Refresh the network state on the current device
     */
    public void refreshNetworkState() {
        // The application context is used, so the lookup does not depend on this activity.
        ConnectivityManager cm =(ConnectivityManager) BaseApplication.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            // A missing service is treated like no connection.
            onNoConnection();
            return ;
        }

        // Get the current active network information
        NetworkInfo info = cm.getActiveNetworkInfo();

        //Check if active network is connected or not

        if (info == null || !info.isConnected()) {
            onNoConnection();
            return ;
        }

        // Check and get the current active network type
        NetworkInfo.State sta = info.getState();
        if (sta == null) {
            onNoConnection();
            return;
        }
        // CONNECTED and CONNECTING fall through. Every other state counts as no connection.
        if (sta == NetworkInfo.State.CONNECTED
                || sta == NetworkInfo.State.CONNECTING) {
        } else {
            onNoConnection();
            return;
        }

        // Get the detailed info of the current active network type
        NetworkInfo.DetailedState det = info.getDetailedState();
        // A CONNECTING network passes the state check above, but it ends here as no connection
        // unless its detailed state is CONNECTED.
        if (det == NetworkInfo.DetailedState.CONNECTED) {
            // Get the current network type
            int cnx = info.getType();
            // networkType becomes TYPE_WIFI for Wi-Fi, the mobile generation for mobile, and -1
            // for any other type. The no-connection paths leave it unchanged.
            if (ConnectivityManager.TYPE_WIFI == cnx) {
                // wifi
                networkType = cnx;

                WifiManager wm = (WifiManager)BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // If the Wi-Fi service is missing, no hook is called at all.
                if (wm != null) {
                    WifiInfo wi = wm.getConnectionInfo();
                    // getSSID returns the name wrapped in double quotes when it decodes as UTF-8.
                    // It is passed on unchanged.
                    String ssid = wi.getSSID();
                    onSsidChanged(ssid);
                }
            } else if (ConnectivityManager.TYPE_MOBILE == cnx) {
                // mobile
                networkType = AppUtils.getMobileNetworkGeneration(info);
                onMobileTypeChanged(networkType);
            } else {
                // ethernet, bluetooth, ...
                networkType = -1 ;
                onEthernetConnected();
            }
        } else {
            // The current active network type is disconnected now.
            onNoConnection();
        }
    }
}
