/*
 * Measures the ping time to this device first, then uses it as the reachability timeout for every
 * address in the range.
 */
package com.symedor.wifidoctor.discovery;

import com.symedor.wifidoctor.network.PingLatency;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.utils.NetworkState;

import java.net.InetAddress;

/**
 * Finds live hosts by reachability, waiting for each as long as this device's own ping takes.
 */
public class PingScanTask extends HostScanTask {

    private PingLatency latency;

    public PingScanTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Set before super.doInBackground starts the pool, so every isAlive call sees the measured
        // latency; hostIp comes from setNetworkRange, which must have run first.
        latency = new PingLatency();
        latency.host = NetworkState.longToIp(hostIp);
        latency.updateLatency();
        return super.doInBackground(params);
    }

    @Override
    protected boolean isAlive(long ip) throws Exception {
        return InetAddress.getByName(NetworkState.longToIp(ip)).isReachable(latency.latencyMs);
    }
}
