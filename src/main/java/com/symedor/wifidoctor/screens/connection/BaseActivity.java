/*
 * Tracks the device's network connection while the screen is resumed. onResume registers a
 * receiver for connectivity, Wi-Fi state and supplicant state broadcasts, and onPause unregisters
 * it. Each broadcast with an action runs onNetworkChanged. That method checks the active network,
 * lets updateWifiState set statusText from the broadcast, and then branches on network type. Each
 * branch fills the text fields and networkType from the shared NetworkState and calls one subclass
 * hook. Paths that reach the end call onConnectivityChanged, which is true only for Wi-Fi. Early
 * returns call onNoNetwork and showDisconnected instead.
 */
package com.symedor.wifidoctor.screens.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.NetworkState;

/**
 * While resumed, listens for connectivity and Wi-Fi broadcasts, fills statusText, ipText and
 * modeText, and reports the result through the abstract hooks.
 */
public abstract class BaseActivity extends com.symedor.wifidoctor.screens.base.BaseActivity {

    private static final String TAG = "BaseActivity";
    private AppPref appPref;
    Context activity;
    private ConnectivityManager connectivityManager;
    protected Context appContext;
    /**
     * Unlike ipText and modeText, statusText is not reset on each broadcast. It keeps its last
     * value unless updateWifiState or a branch below overwrites it.
     */
    public String statusText = "";
    public String ipText = "";
    public String modeText = "";
    /**
     * Created once in onCreate and then updated in place by each broadcast, so subclasses always
     * receive this same object.
     */
    public NetworkState wifiInfo = null;
    /**
     * Holds TYPE_WIFI for Wi-Fi, the generation value from AppUtils for mobile, and 0 for every
     * other connected type.
     */
    public int networkType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used later to fetch the ConnectivityManager for the SSID fallback.
        activity = this;
        appContext = this.getApplicationContext();
        appPref = AppPref.getInstance(this.getApplicationContext());
        this.connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiInfo = new NetworkState(appContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume pairs with the unregister in onPause, so only one
        // registration is live at a time.
        registerReceivers();

    }

    public abstract void onHostDiscovered(HostBean bean);

    protected abstract void showMobileInfo(NetworkState wifiInfo);

    protected abstract void onConnectivityChanged(boolean isWifiConnected);

    protected abstract void showWifiDetails(NetworkState wifiInfo);

    public abstract void onStateChanged(boolean connected);

    protected abstract void showDisconnected(NetworkState wifiInfo);

    protected abstract void showEthernet(NetworkState wifiInfo);

    protected abstract void onNoNetwork();


    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceivers();
        super.onPause();
    }

    private void unregisterReceivers() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            ipText = "";
            modeText = "";
            final String action = intent.getAction();
            // Intents without an action are ignored, because updateWifiState calls equals on the
            // action.
            if (action != null) {
                onNetworkChanged(intent);
            }
        }
    };


    public void onNetworkChanged(Intent intent) {
        boolean connected = false;

        ipText = "";
        modeText = "";

        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each of the early exits calls onNoNetwork and then showDisconnected, and returns without
        // calling onConnectivityChanged.
        if (cm == null) {
            onNoNetwork();
            showDisconnected(this.wifiInfo);
            return;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onNoNetwork();
            showDisconnected(this.wifiInfo);
            return;
        }

        NetworkInfo.State sta = info.getState();
        if (sta == null) {
            onNoNetwork();
            showDisconnected(this.wifiInfo);
            return;
        }

        // Both CONNECTED and CONNECTING continue, although isConnected was already required above.
        if (sta == NetworkInfo.State.CONNECTED || sta == NetworkInfo.State.CONNECTING) {

        } else {onNoNetwork(); showDisconnected(this.wifiInfo); return;}

        // Runs before the type branches, so a Wi-Fi or mobile branch with data can overwrite the
        // status text set here.
        this.updateWifiState(intent);

        NetworkInfo.DetailedState det = info.getDetailedState();
        // Any other detailed state shows the disconnected view. Unlike the early exits, it then
        // still reports onConnectivityChanged(false).
        if (det == NetworkInfo.DetailedState.CONNECTED) {

            int cnx = info.getType();
            if(cnx == ConnectivityManager.TYPE_WIFI) {
                this.networkType = ConnectivityManager.TYPE_WIFI;
                this.wifiInfo.updateWifiInfo();

                // With no SSID, ipText and modeText stay empty and statusText keeps its earlier
                // value.
                if(this.wifiInfo.ssid != null) {
                    this.wifiInfo.refreshNetworkInfo();
                    this.ipText = getString(R.string.net_ip, this.wifiInfo.ipAddress);
                    this.statusText = getString(R.string.net_ssid, this.wifiInfo.ssid);
                    // linkSpeed is turned into text. For example, 72 formats the mode with "72"
                    // and "Mbps".
                    this.modeText = getString(R.string.net_mode, getString(R.string.net_mode_wifi, this.wifiInfo.linkSpeed + "", "Mbps"));
                }

                // An SSID that is missing or contains "unknown", such as the platform's "<unknown
                // ssid>" placeholder, is replaced by the active network's extra info when the
                // network is connected.
                if (this.wifiInfo.ssid == null || this.wifiInfo.ssid.contains("unknown")) {

                    final ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        this.wifiInfo.ssid = networkInfo.getExtraInfo();
                    }
                }
                showWifiDetails(this.wifiInfo);
                connected = true;

            } else if(cnx == ConnectivityManager.TYPE_MOBILE){
                this.wifiInfo.updateOperatorName();
                this.networkType = AppUtils.getMobileNetworkGeneration(info);
                if(this.wifiInfo.networkOperator != null) {
                    this.wifiInfo.refreshNetworkInfo();

                    this.ipText = getString(R.string.net_ip, this.wifiInfo.ipAddress);
                    this.statusText = getString(R.string.net_carrier, this.wifiInfo.networkOperator);
                    this.modeText = getString(R.string.net_mode, getString(R.string.net_mode_mobile));
                }
                // Called even when the operator name is null. Mobile connections leave connected
                // false.
                showMobileInfo(this.wifiInfo);

            } else if(cnx == ConnectivityManager.TYPE_MOBILE_SUPL || cnx == ConnectivityManager.TYPE_ETHERNET) {
                this.wifiInfo.refreshNetworkInfo();
                // Unlike the other branches, the Ethernet IP string takes three arguments:
                // address, prefix length and interface name.
                this.ipText = getString(R.string.net_ip, this.wifiInfo.ipAddress, this.wifiInfo.prefixLength, this.wifiInfo.interfaceName);
                this.statusText = "";
                this.modeText = getString(R.string.net_mode, getString(R.string.net_mode_eth));

                this.networkType = 0;
                showEthernet(this.wifiInfo);

            } else {
                // Unknown types set only modeText, leave statusText unchanged, and reuse the
                // Ethernet display.
                this.modeText = getString(R.string.net_mode, getString(R.string.net_mode_unknown));

                this.networkType = 0;
                showEthernet(this.wifiInfo);
            }
        } else { showDisconnected(this.wifiInfo); onNoNetwork(); }

        onConnectivityChanged(connected);
    }


    private void updateWifiState(Intent intent) {

        // Requires a non-null action. The receiver guarantees this, but direct callers of the
        // public onNetworkChanged must as well.
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra gives -1, which falls to the unknown status.
            int wstate = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, -1);

            switch(wstate) {

                case WifiManager.WIFI_STATE_DISABLING: statusText = getString(R.string.wifi_disabling); break;
                case WifiManager.WIFI_STATE_DISABLED: statusText = getString(R.string.wifi_disabled); break;
                case WifiManager.WIFI_STATE_ENABLING: statusText = getString(R.string.wifi_enabling); break;
                case WifiManager.WIFI_STATE_ENABLED: statusText = getString(R.string.wifi_enabled); break;
                default: statusText = getString(R.string.wifi_unknown); break;
            }

        }

        if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {

            // refresh wifi info
            if(this.wifiInfo.updateWifiInfo()) {

                // update status text
                SupplicantState s = this.wifiInfo.getSupplicantState();
                // Reached only when updateWifiInfo reports success. Supplicant states other than
                // the three checked leave statusText unchanged.
                if(s == SupplicantState.SCANNING) {
                    statusText = getString(R.string.wifi_scanning);

                } else if(s == SupplicantState.ASSOCIATING) {
                    // The network name falls back from SSID to BSSID to MAC address, using the
                    // first one that is not null.
                    statusText = getString(R.string.wifi_associating,
                            this.wifiInfo.ssid != null ? this.wifiInfo.ssid :
                                    this.wifiInfo.bssid != null ? this.wifiInfo.bssid : this.wifiInfo.macAddress);

                } else if(s == SupplicantState.COMPLETED) {
                    statusText = getString(R.string.wifi_dhcp, this.wifiInfo.ssid);
                }
            }

        }
    }

}
