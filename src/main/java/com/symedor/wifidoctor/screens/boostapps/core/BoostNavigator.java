/*
 * Keeps the activity it was built with and hands it back, giving the presenter a route to that
 * activity.
 */
package com.symedor.wifidoctor.screens.boostapps.core;

import com.symedor.wifidoctor.screens.boostapps.NetworkBoostActivity;

public class BoostNavigator {
    private NetworkBoostActivity activity;

    public BoostNavigator(NetworkBoostActivity activity) {
        this.activity = activity;
    }

    public NetworkBoostActivity getActivity() {
        return activity;
    }
}
