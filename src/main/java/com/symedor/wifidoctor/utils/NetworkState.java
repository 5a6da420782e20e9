/*
 * Gathers Wi-Fi and network-interface details into public fields that callers read directly. The
 * constructor fills link speed, SSID, BSSID, MAC, gateway and netmask from WifiManager.
 * refreshNetworkInfo then picks an interface, either the saved one or the first with an IPv4
 * address, sets ipAddress, and derives prefixLength from the DHCP netmask or else from shell
 * command output, so it must follow updateWifiInfo. hashCode folds the interface, the IP and the
 * saved custom range and CIDR preferences into one number. Static helpers convert between dotted
 * IPv4 strings and numbers.
 */
package com.symedor.wifidoctor.utils;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.symedor.wifidoctor.R;
import com.symedor.wifidoctor.datalayers.storage.AppPref;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkState {
    private final String tag = NetworkState.class.getSimpleName();

    /**
     * These public fields keep their defaults until updateWifiInfo or refreshNetworkInfo
     * overwrites them.
     */
    public int linkSpeed = 0;
    public int prefixLength = 24;
    public String networkOperator = null;
    public String interfaceName = "eth0";
    public String ssid = null;
    public String bssid = null;
    public String macAddress = "00:00:00:00:00:00";
    public String netmask = "255.255.255.255";
    public String gateway = "0.0.0.0";
    public String ipAddress = "0.0.0.0";

    private Context context;
    private AppPref appPref;
    /**
     * Set only when a WifiManager is available; getSupplicantState reads it.
     */
    private WifiInfo wifiInfo;

    public NetworkState(Context context) {
        this.context = context;
        this.appPref = AppPref.getInstance(context);

        updateWifiInfo();
    }

    public SupplicantState getSupplicantState() {
        return wifiInfo.getSupplicantState();
    }

    @Override
    public int hashCode() {
        // Preferences are read on every call, so the hash depends on the current stored settings
        // as well as on this object's fields.
        boolean custom = appPref.getValue(context.getString(R.string.KEY_CUSTOM_IP_ENABLE), false);
        int startIpHash = appPref.getValue(context.getString(R.string.KEY_IP_START), AppPref.DEFAULT_IP_START).hashCode();
        int endIpHash = appPref.getValue(context.getString(R.string.KEY_IP_END), AppPref.DEFAULT_IP_END).hashCode();

        final boolean customCidr = appPref.getValue(context.getString(R.string.KEY_CIDR_CUSTOM), false);
        final String cidr = appPref.getValue(context.getString(R.string.KEY_CIDR), "24");
        final int cidrHash = cidr.hashCode();

        // Parts are summed onto a seed of 42; int overflow simply wraps.
        int hash = 42 + interfaceName.hashCode();
        hash += ipAddress.hashCode();
        hash += cidrHash;
        hash += custom ? 1 : 0;
        hash += startIpHash;
        hash += endIpHash;
        hash += customCidr ? 1 : 0;
        hash += cidrHash;

        return hash;
    }

    public static long ipToLong(String ipAddress) {
        String[] ipAddressInArray = ipAddress.split("\\.");
        return 16777216L * Integer.parseInt(ipAddressInArray[0]) +
                65536 * Integer.parseInt(ipAddressInArray[1]) +
                256 * Integer.parseInt(ipAddressInArray[2]) +
                Integer.parseInt(ipAddressInArray[3]);
    }

    //convert ip number to string ip
    public static String longToIp(long ip) {
        String result = "";
        for (int i = 3; i > -1; i--) {
            result += (ip >> (8 * i)) & 0xFF;
            result += ".";
        }
        // Drops the trailing dot left by the loop.
        return result.substring(0, result.length() - 1);
    }

    private String getInterfaceIp(NetworkInterface iface) {
        if (iface != null) {
            Enumeration<InetAddress> addrEnum = iface.getInetAddresses();
            while (addrEnum.hasMoreElements()) {
                InetAddress addr = addrEnum.nextElement();
                if (!addr.isLoopbackAddress() && !(addr instanceof Inet6Address)) {
                    return addr.getHostAddress();
                }
            }
        }
        return "0.0.0.0";
    }


    /**
     * Without a DHCP mask, falls back through three command outputs in order, and the first match
     * wins. If a number fails to parse, prefixLength keeps its previous value.
     */
    private void updateCidr() {
        // An all-ones or all-zeros DHCP mask is treated as unknown, which sends the work to the
        // command fallbacks.
        if (!netmask.equals("255.255.255.255") && !netmask.equals("0.0.0.0")) {
            prefixLength = netmaskToCidr(netmask);
        } else {
            try {
                // Matches a line like "inet A/N brd B scope global IFACE" and captures N.
                String cidrStr = runCommandForGroup("/system/xbin/ip", String.format(" -f inet addr show %s", interfaceName),
                        String.format("\\s*inet [0-9\\.]+\\/([0-9]+) brd [0-9\\.]+ scope global %s$", interfaceName));
                if (cidrStr != null) {
                    prefixLength = Integer.parseInt(cidrStr);
                    return;
                }
                // Second form covers point-to-point lines with "peer A/N".
                cidrStr = runCommandForGroup("/system/xbin/ip", String.format(" -f inet addr show %s", interfaceName),
                        String.format("\\s*inet [0-9\\.]+ peer [0-9\\.]+\\/([0-9]+) scope global %s$", interfaceName));
                if (cidrStr != null) {
                    prefixLength = Integer.parseInt(cidrStr);
                    return;
                }
                // ifconfig gives a dotted mask rather than a prefix, so it goes through
                // netmaskToCidr.
                cidrStr = runCommandForGroup("/system/bin/ifconfig", " " + interfaceName,
                        String.format("^%s: ip [0-9\\.]+ mask ([0-9\\.]+) flags.*", interfaceName));
                if (cidrStr != null) {
                    prefixLength = netmaskToCidr(cidrStr);
                    return;
                }
            } catch (NumberFormatException ex) {
                return;
            }
        }
    }

    private int netmaskToCidr(String netmask) {
        String[] parts = netmask.split("\\.");
        int total = 0;
        for (String part : parts) {
            total += Integer.bitCount(Integer.parseInt(part));
        }
        return total;
    }


    /**
     * Returns capture group 1 of the first output line that fully matches regex, or null if the
     * binary is absent, nothing matches or anything throws.
     */
    private String runCommandForGroup(String cmdPath, String args, String regex) {
        try {
            File cmdFile = new File(cmdPath);
            if (cmdFile.exists()) {
                Pattern pattern = Pattern.compile(regex);
                // exec(String) splits the command on whitespace, which is why each args string
                // begins with a space.
                Process process = Runtime.getRuntime().exec(cmdPath + args);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.matches()) {
                        String found = matcher.group(1);
                        // The process is destroyed as soon as a match is found, without reading
                        // the rest of its output.
                        process.destroy();
                        return found;
                    }
                }
                process.destroy();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Sets networkOperator when a TelephonyManager is available; the result is false whether or
     * not the name was read.
     */
    public boolean updateOperatorName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            networkOperator = manager.getNetworkOperatorName();
        }
        return false;
    }

    /**
     * Returns true after all Wi-Fi fields are refreshed; false leaves every field as it was.
     */
    public boolean updateWifiInfo() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            wifiInfo = manager.getConnectionInfo();
            linkSpeed = wifiInfo.getLinkSpeed();
            ssid = wifiInfo.getSSID();
            bssid = wifiInfo.getBSSID();
            macAddress = wifiInfo.getMacAddress();
            gateway = intToIp(manager.getDhcpInfo().gateway);
            netmask = intToIp(manager.getDhcpInfo().netmask);
            return true;
        }
        return false;
    }

    /**
     * Takes the lowest byte as the first octet, so 0x0101A8C0 gives 192.168.1.1.
     */
    public static String intToIp(int ip) {

        String result = "";
        for (int i = 0; i < 4; i++) {
            result += (ip >> (i * 8) & 0xFF) + ".";
        }
        return result.substring(0, result.length() - 1);
    }

    public void refreshNetworkInfo() {
        // The saved interface name decides between auto-detection and a fixed interface.
        interfaceName = appPref.getValue(context.getString(R.string.KEY_INTERFACE), AppPref.DEFAULT_INTERFACE);
        try {
            if (interfaceName == AppPref.DEFAULT_INTERFACE || "0".equals(interfaceName)) {
                Enumeration<NetworkInterface> ifaceEnum = NetworkInterface.getNetworkInterfaces();
                while (ifaceEnum.hasMoreElements()) {
                    NetworkInterface iface = ifaceEnum.nextElement();
                    interfaceName = iface.getName();
                    ipAddress = getInterfaceIp(iface);
                    if (ipAddress != "0.0.0.0")
                        break;
                }
            } else {
                NetworkInterface iface = NetworkInterface.getByName(interfaceName);
                ipAddress = getInterfaceIp(iface);
            }
        } catch (SocketException ex) {
        }
        // Runs even after a SocketException, using the netmask from updateWifiInfo and whatever
        // interfaceName was set here.
        updateCidr();
    }

}
