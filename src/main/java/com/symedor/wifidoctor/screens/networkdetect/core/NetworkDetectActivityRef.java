/*
 * Holds one final reference to the network-detect activity, so the presenter can reach its intent,
 * strings and navigation.
 */
package com.symedor.wifidoctor.screens.networkdetect.core;

import com.symedor.wifidoctor.screens.networkdetect.NetworkDetectActivity;

public class NetworkDetectActivityRef {

    private final NetworkDetectActivity activity;

    public NetworkDetectActivityRef(NetworkDetectActivity activity) {
        this.activity = activity;
    }

    public NetworkDetectActivity getActivity() {
        return activity;
    }
}
