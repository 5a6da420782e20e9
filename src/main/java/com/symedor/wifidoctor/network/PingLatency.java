package com.symedor.wifidoctor.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingLatency {
    private static final String TAG = "PingLatency";
    private final int timeoutMs = 5 * 1000; // in milliseconds
    /**
     * -q prints only the summary holding the rtt line. -c 3 sends three probes, -w 3 ends the run
     * after 3 s and -W 2 waits 2 s per reply. The host is appended after the trailing space.
     */
    private final String pingCommand = "/system/bin/ping -A -q -n -w 3 -W 2 -c 3 ";

    /**
     * Group 1 is the third number, the max: "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" gives 5.6.
     */
    private final String rttPattern = "^rtt min\\/avg\\/max\\/mdev = [0-9\\.]+\\/[0-9\\.]+\\/([0-9\\.]+)\\/[0-9\\.]+ ms.*";
    private String lastLine;

    public String host = null;
    public int latencyMs = 800;

    private Pattern rttMatcherPattern = Pattern.compile(rttPattern);

    public PingLatency() {

    }

    /**
     * Scales the measured value and caps it at timeoutMs: 40 gives 400, 300 gives 1500, and 1200
     * gives 6000, capped to 5000. A non-positive result keeps the previous latencyMs, which starts
     * at 800.
     */
    public void updateLatency() {
        int value = pingLatency(host);
        if (value > 0) {
            if (value > 100) {
                latencyMs = value * 5;
            } else {
                latencyMs = value * 10;
            }
            if (latencyMs > timeoutMs) {
                latencyMs = timeoutMs;
            }
        }
    }

    /**
     *
     * @param host
     *
     *            Calls the ping command line and parses its results for latency.
     *            If the command fails, falls back to InetAddress.isReachable.
     *
     * @return The max round trip time if matched successfully, the elapsed
     *         milliseconds of the reachability check, or 0 when neither
     *         measured anything.
     */
    private int pingLatency(String host) {
        BufferedReader in = null;
        try {
            try {
                Process process = Runtime.getRuntime().exec(pingCommand + host);
                in = new BufferedReader(new InputStreamReader(process.getInputStream()), 512);
                while ((lastLine = in.readLine()) != null) {
                    Matcher matcher = rttMatcherPattern.matcher(lastLine);
                    if (matcher.matches()) {
                        in.close();
                        // Truncated to whole milliseconds, so 5.6 becomes 5, and anything under 1
                        // ms becomes 0, which updateLatency ignores.
                        return (int) Float.parseFloat(matcher.group(1));
                    }
                }
                in.close();
                // Ping ran but printed no rtt line; updateLatency keeps the current latencyMs.
                return 0;
            } catch (Exception ex) {
                // ping failure, try the reachability check below
            }
            try {
                long now = System.nanoTime();
                if (InetAddress.getByName(host).isReachable(timeoutMs)) {
                    long traceMilliseconds = (System.nanoTime() - now) / 1000000;
                    return (int) traceMilliseconds;
                }
            } catch (Exception ex) {
                // ignored, host not reachable
            }
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    // ignored
                }
            }
        }
    }

}
