package com.symedor.wifidoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.symedor.wifidoctor.datalayers.storage.AppPref;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Puts the shadowed device on a network, as the system would, and announces it with the sticky
 * connectivity broadcast.
 */
public final class TestNetwork {

    /**
     * The MAC this device reports while wifi() has it connected.
     */
    public static final String MAC = "3c:5a:b4:00:00:01";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Wi-Fi named ssid, with this device's MAC an address of Google's prefix.
     */
    public static void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("00:03:93:00:00:02");
        shadowOf(info).setMacAddress(MAC);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setRssi(-50);
        shadowOf(wifiManager()).setConnectionInfo(info);
        // A non-zero netmask gives the device an address range on Wi-Fi. mobile() and none()
        // replace it with a fresh DhcpInfo.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        // The app's /32 prefix setting: scans reach only this device, whatever machine the tests run on.
        AppPref pref = AppPref.getInstance(app());
        pref.setValue(app().getString(R.string.KEY_CIDR_CUSTOM), true);
        pref.setValue(app().getString(R.string.KEY_CIDR), "32");
        announce(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void mobile(int subtype) {
        // Clears the Wi-Fi DHCP details an earlier wifi() call in the same test may have left.
        shadowOf(wifiManager()).setDhcpInfo(new DhcpInfo());
        announce(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED));
    }

    public static void none() {
        shadowOf(wifiManager()).setDhcpInfo(new DhcpInfo());
        // A null active network is how the connectivity manager reports no connection.
        announce(null);
    }

    private static void announce(NetworkInfo info) {
        // The active network is set before the broadcast, so receivers that query it on the
        // broadcast already see the new state.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // Sticky, so a receiver registered later still gets this state when it registers.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers on the main looper before returning.
        idle();
    }

    public static void idle() {
        // Runs everything already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets background work finish, running what it posts to the main thread, until done says so.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. It returns quietly on timeout, so callers assert
        // the condition again afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
