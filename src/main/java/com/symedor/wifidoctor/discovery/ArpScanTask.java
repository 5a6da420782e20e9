package com.symedor.wifidoctor.discovery;

import com.symedor.wifidoctor.network.MacLookup;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.utils.NetworkState;

/**
 * Finds live hosts in the ARP table; this device itself is always live.
 */
public class ArpScanTask extends HostScanTask {

    public ArpScanTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected boolean isAlive(long ip) {
        // This device is live without a lookup; other addresses are live unless their MAC is all
        // zeros.
        return ip == hostIp || !"00:00:00:00:00:00".equals(MacLookup.getMacByIp(NetworkState.longToIp(ip)));
    }
}
