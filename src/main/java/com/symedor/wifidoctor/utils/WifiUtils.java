/*
 * Static checks on the current Wi-Fi connection, all reading one WifiManager kept in a static
 * field. They test whether the DNS server lies in listed address ranges, and whether signal,
 * association, security and access point look usable. The constructor stores the context and sets
 * that shared manager; each check also fills the field itself while it is null, so no constructor
 * call is needed first. Dotted IPv4 strings go through parseIpAddress and then toIntAddress to
 * become comparable integers.
 */
package com.symedor.wifidoctor.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.symedor.wifidoctor.application.BaseApplication;

import java.util.List;

public class WifiUtils {


    Context context;
    /**
     * Shared by every instance and static method; each constructor call replaces it with a freshly
     * fetched manager.
     */
    static WifiManager wifiManager;

    public WifiUtils(Context ctx) {
        context = ctx;
        wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void setWifiEnabled(boolean state) {
        WifiManager wifi = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null)
            wifi.setWifiEnabled(state);
    }


    public static WifiManager getWifiManager() {
        return (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isDnsTrusted() {

        if (wifiManager == null)
            wifiManager = getWifiManager();

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) //Trust the DNS if it is NULL.
            return true;

        // DhcpInfo keeps the first byte lowest; turned round to the packed form of toIntAddress.
        int dns1 = Integer.reverseBytes(dhcpInfo.dns1);

        // DNS address ranges treated as untrusted
        String knownExclusiveIPRanges[][] = {
                {"85.255.112.0", "85.255.127.255"},
                {"67.210.0.0", "67.210.15.255"},
                {"93.188.160.0", "93.188.167.255"},
                {"77.67.83.0", "77.67.83.255"},
                {"213.109.64.0", "213.109.79.255"},
                {"64.28.176.0", "64.28.191.255"}
        };

        for (int i = 0; i < knownExclusiveIPRanges.length; i++) {

            int startIP = toIntAddress(parseIpAddress(knownExclusiveIPRanges[i][0]));
            int endIP = toIntAddress(parseIpAddress(knownExclusiveIPRanges[i][1]));

            if (startIP < dns1 && dns1 < endIP)
                return false;
        }
        return true;
    }

    //Convert byte[] to Integer IP Address Format
    public static int toIntAddress(byte[] addressBytes) {
        // Packs the bytes big-endian, first octet in the top byte. The masks are needed because
        // Java bytes are signed: 255 is stored as -1, and -1 << 8 would otherwise fill the high
        // bits with ones.
        return (addressBytes[3] & 0xFF) | ((addressBytes[2] << 8) & 0xFF00) | ((addressBytes[1] << 16) & 0xFF0000) | ((addressBytes[0] << 24) & 0xFF000000);
    }

    //Converts IP Address of Dots Format to byte[]
    public static byte[] parseIpAddress(String ipAddress) {

        // Only the first four dot-separated parts are read, each masked to its low byte, so 300
        // becomes 44. A null string, fewer than four parts or a non-numeric part all end in
        // IllegalArgumentException.
        byte addressBytes[] = new byte[4];
        try {
            String[] addressStrings = ipAddress.split("\\.");
            addressBytes[0] = (byte) (Integer.parseInt(addressStrings[0]) & 0xFF);
            addressBytes[1] = (byte) (Integer.parseInt(addressStrings[1]) & 0xFF);
            addressBytes[2] = (byte) (Integer.parseInt(addressStrings[2]) & 0xFF);
            addressBytes[3] = (byte) (Integer.parseInt(addressStrings[3]) & 0xFF);

        } catch (Exception e) {
            throw new IllegalArgumentException(ipAddress + " is invalid IP");
        }
        return addressBytes;
    }

    public static boolean isSignalGood() {

        if (wifiManager == null)
            wifiManager = getWifiManager();

        int WIFI_SIGNAL_LEVELS = 5;

        //Calculate the signal level based on RSSI
        //We need signal strength of 2/5 or more
        int signalLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), WIFI_SIGNAL_LEVELS);

        // With five levels calculateSignalLevel yields 0 to 4, so levels 2, 3 and 4 pass.
        return (signalLevel >= 2);
    }

    public static boolean isWifiConnected() {

        if (wifiManager == null)
            wifiManager = getWifiManager();

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // COMPLETED is reached only after association and authentication finish; every other state
        // counts as not connected.
        return (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED);

    }

    public static boolean isNetworkSecured() {

        if (wifiManager == null)
            wifiManager = getWifiManager();

        List<WifiConfiguration> networkList = wifiManager.getConfiguredNetworks();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        boolean secured = false;

        if (networkList == null || networkList.isEmpty())
            return false;

        // A configuration matches when both its quote-stripped SSID and its network id equal the
        // connection's. If several match, the last decides; no match leaves the result false.
        for (WifiConfiguration wifiConfig : networkList) {

            String ssid = wifiInfo.getSSID().replace("\"", "");
            String configuredSSID = wifiConfig.SSID.replace("\"", "");

            if (ssid.equals(configuredSSID) &&
                    wifiInfo.getNetworkId() == wifiConfig.networkId) {
                // Secured when WPA-PSK, WPA-EAP or IEEE 802.1X key management is allowed or WEP key
                // slot 0 holds a key.
                secured = wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ||
                        wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                        wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) ||
                        wifiConfig.wepKeys[0] != null;
            }

        }

        return secured;
    }

    public static boolean isAccessPointConnected() {

        if (wifiManager == null)
            wifiManager = getWifiManager();

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        if(connectionInfo == null) return false;

        String bssid = connectionInfo.getBSSID();

        if(TextUtils.isEmpty(bssid)) return false;

        if((connectionInfo.getNetworkId() == -1) || bssid.equals("<none>")) return false;

        return !(bssid.equals("00:00:00:00:00:00") || (bssid.equals("20:00:00:00:00:00")));
    }

    /**
     * Blocks the calling thread for 500 ms, since SystemClock.sleep does not throw
     * InterruptedException, and always returns true.
     */
    public static boolean pauseBriefly() {
        SystemClock.sleep(500);
        return true;
    }

}
