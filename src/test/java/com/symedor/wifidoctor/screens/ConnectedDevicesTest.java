/*
 * Tests the connected-devices list. On Wi-Fi the test waits for the adapter to fill and lays the
 * RecyclerView out by hand. It then checks that the first row is this device with its IP address,
 * and that tapping the row opens a dialog with its vendor and MAC. On mobile data the no-Wi-Fi
 * panel shows and the list is not visible.
 */
package com.symedor.wifidoctor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.TestNetwork;
import com.symedor.wifidoctor.screens.connectedwifidevices.ConnectedWifiDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConnectedDevicesTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThisDeviceFirstAndShowsItsDetails() throws Exception {
        TestNetwork.wifi("TestNet");
        ConnectedWifiDevicesActivity activity = Robolectric.buildActivity(ConnectedWifiDevicesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvConnectedDevices);
        // Rows arrive from background work, so the test waits until the adapter reports at least
        // one item.
        TestNetwork.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only during layout; without measure and layout
        // getChildAt(0) would return null. 480×800 is room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View first = list.getChildAt(0);
        assertEquals("My device", text(first, R.id.tvDeviceName));
        // The row must show the same address string the activity holds in its wifiInfo field.
        assertEquals(activity.wifiInfo.ipAddress, text(first, R.id.tvDeviceIpAddress));

        first.performClick();
        TestNetwork.idle();
        // The brand line is the vendor looked up from TestNetwork.MAC's prefix, and the MAC line
        // shows that address itself.
        assertEquals("Google, Inc.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvBrand));
        assertEquals(TestNetwork.MAC, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvMacAddress));
    }

    @Test
    public void showsTheNoWifiPanelOffWifi() {
        TestNetwork.mobile(TelephonyManager.NETWORK_TYPE_LTE);
        ConnectedWifiDevicesActivity activity = Robolectric.buildActivity(ConnectedWifiDevicesActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoConnectionView).getVisibility());
        assertEquals("Not connected to Wi-Fi", text(activity.getWindow().getDecorView(), R.id.tvOpenWifi));
        // The list may be either GONE or INVISIBLE; it just must not be visible.
        assertTrue(activity.findViewById(R.id.rvConnectedDevices).getVisibility() != View.VISIBLE);
    }
}
