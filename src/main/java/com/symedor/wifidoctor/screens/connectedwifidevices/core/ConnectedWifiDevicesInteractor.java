package com.symedor.wifidoctor.screens.connectedwifidevices.core;

import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;

/**
 * Provides the activity instance to the other components of this screen.
 */
public class ConnectedWifiDevicesInteractor {

    //Activity
    private ConnectedWifiDevicesActivity activity;

    /**
     * Keeps the activity reference for the whole screen; nothing here clears or replaces it.
     */
    public ConnectedWifiDevicesInteractor(ConnectedWifiDevicesActivity activity) {
        this.activity = activity;
    }

    //Activity
    public ConnectedWifiDevicesActivity getActivity() {
        return activity;
    }

}
