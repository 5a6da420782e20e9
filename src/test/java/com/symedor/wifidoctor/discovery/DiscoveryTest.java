/*
 * Checks local-network discovery under Robolectric and the helpers it relies on. The three scan
 * tests write their scan settings into AppPref first. Then scan() builds MainActivity, waits until
 * the AsyncTask thread pool is idle, and reads the device-count text. The last two tests call
 * NetworkState and MacLookup directly: one for the prefix length derived from the DHCP netmask,
 * one for MAC vendor lookup. Each scan test relies on MainActivity seeing the preferences written
 * through the shared pref field before the activity is built.
 */
package com.symedor.wifidoctor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.os.AsyncTask;
import android.widget.TextView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.datalayers.storage.AppPref;
import com.symedor.wifidoctor.network.MacLookup;
import com.symedor.wifidoctor.screens.main.MainActivity;
import com.symedor.wifidoctor.utils.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Settings written through this instance must be in place before scan() builds the activity,
     * so each test sets them before calling scan().
     */
    private final AppPref pref = AppPref.getInstance(context);

    /**
     * Scans the Wi-Fi network from the main screen until the scan has ended; returns the count text.
     */
    private String scan() throws Exception {
        TestNetwork.wifi("TestNet");
        // The stored network name matches, so the stored range is kept.
        pref.setValue(context.getString(R.string.name), "\"TestNet\"");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast exposes the pool's active count and queue, which is how the test tells that the
        // background scan has ended.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both conditions are needed: a task still waiting in the queue leaves the active count at
        // zero while work remains.
        TestNetwork.waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // The count is read only after this idle step, so work handed back to the main thread
        // after the pool drains gets its turn first.
        TestNetwork.idle();
        return ((TextView) activity.findViewById(R.id.tvConnectedDevices)).getText().toString();
    }

    @Test
    public void pingScanCoversTheCustomRange() throws Exception {
        pref.setValue(context.getString(R.string.KEY_CUSTOM_IP_ENABLE), true);
        pref.setValue(context.getString(R.string.KEY_IP_START), "127.0.0.1");
        pref.setValue(context.getString(R.string.KEY_IP_END), "127.0.0.3");
        assertEquals("3 devices are sharing this network", scan());
    }

    @Test
    public void aThirtyTwoBitPrefixScansOnlyThisDevice() throws Exception {
        pref.setValue(context.getString(R.string.KEY_CIDR_CUSTOM), true);
        // A 32-bit prefix leaves no host bits, so 2^0 = 1 address is scanned and only one device
        // is counted.
        pref.setValue(context.getString(R.string.KEY_CIDR), "32");
        assertEquals("1 devices are sharing this network", scan());
    }

    @Test
    public void arpScanFindsOnlyHostsInTheArpTable() throws Exception {
        pref.setValue(context.getString(R.string.KEY_DISCOVERY_METHOD), 1);
        pref.setValue(context.getString(R.string.KEY_CUSTOM_IP_ENABLE), true);
        pref.setValue(context.getString(R.string.KEY_IP_START), "127.0.0.1");
        pref.setValue(context.getString(R.string.KEY_IP_END), "127.0.0.3");
        // The range is the same three loopback addresses as the ping test, but under discovery
        // method 1 the count phrase must not appear at all.
        assertFalse(scan().contains("devices are sharing"));
    }

    @Test
    public void prefixComesFromTheDhcpMaskOrStaysAtTwentyFour() {
        int[] masks = {0x0000FFFF, 0};
        int[] prefixes = {16, 24};
        for (int i = 0; i < masks.length; i++) {
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.netmask = masks[i];
            shadowOf(TestNetwork.wifiManager()).setDhcpInfo(dhcp);
            NetworkState state = new NetworkState(context);
            state.refreshNetworkInfo();
            assertEquals(prefixes[i], state.prefixLength);
        }
    }

    @Test
    public void vendorComesFromTheFirstSixHexDigits() {
        // Lookup depends only on the leading six hex digits: lower- and upper-case addresses both
        // resolve, and a prefix missing from the table gives null.
        assertEquals("Apple, Inc.", MacLookup.getVendorName("00:03:93:aa:bb:cc"));
        assertEquals("Raspberry Pi Foundation", MacLookup.getVendorName("B8:27:EB:00:00:09"));
        assertNull(MacLookup.getVendorName("02:00:00:00:00:00"));
    }
}
