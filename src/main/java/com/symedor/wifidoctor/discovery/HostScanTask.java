/*
 * Scans an IPv4 range held as longs. setNetworkRange must run before execute; without it all three
 * fields stay 0 and only address 0 is checked. doInBackground queues one check per address on a
 * pool of ten threads. Each check asks the subclass's isAlive, then resolves the hostname, MAC and
 * vendor before publishing the host. onProgressUpdate runs on the main thread and forwards each
 * host to the activity unless the task was cancelled.
 */
package com.symedor.wifidoctor.discovery;

import android.os.AsyncTask;

import com.symedor.wifidoctor.datalayers.model.HostBean;
import com.symedor.wifidoctor.network.MacLookup;
import com.symedor.wifidoctor.screens.connection.BaseActivity;
import com.symedor.wifidoctor.utils.AppUtils;
import com.symedor.wifidoctor.utils.NetworkState;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Checks every address of the range in the background and hands each live host, with its MAC and
 * vendor, to the screen's onHostDiscovered. Subclasses decide whether an address is live.
 */
public abstract class HostScanTask extends AsyncTask<Void, HostBean, Void> {

    private static final int THREADS = 10;
    private final BaseActivity activity;
    protected long hostIp;
    private long rangeStart;
    private long rangeEnd;

    HostScanTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * hostIp is this device's address; start and end bound the range, both included.
     */
    public void setNetworkRange(long hostIp, long rangeStart, long rangeEnd) {
        this.hostIp = hostIp;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    protected abstract boolean isAlive(long ip) throws Exception;

    @Override
    protected Void doInBackground(Void... params) {
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        // Both ends are included: a start of 10 and an end of 12 queue three checks.
        for (long ip = rangeStart; ip <= rangeEnd; ip++) {
            final long address = ip;
            pool.execute(() -> checkHost(address));
        }
        pool.shutdown();
        try {
            // Polls every 100 ms so that a cancel stops queued and running checks through
            // shutdownNow instead of waiting for the whole range.
            while (!pool.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                if (isCancelled()) pool.shutdownNow();
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
        }
        return null;
    }

    private void checkHost(long ip) {
        if (isCancelled()) return;
        try {
            if (!isAlive(ip)) return;
            HostBean host = new HostBean();
            host.ipAddress = NetworkState.longToIp(ip);
            host.hostname = InetAddress.getByName(host.ipAddress).getCanonicalHostName();
            // This device's MAC is read from its Wi-Fi interface rather than looked up by IP like
            // the other hosts.
            host.hardwareAddress = ip == hostIp ? AppUtils.getWlanMacAddress() : MacLookup.getMacByIp(host.ipAddress);
            host.nicVendor = MacLookup.getVendorName(host.hardwareAddress);
            publishProgress(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressUpdate(HostBean... hosts) {
        // Checked again because hosts published just before a cancel can still be delivered after
        // it.
        if (!isCancelled()) activity.onHostDiscovered(hosts[0]);
    }
}
