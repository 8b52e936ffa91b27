/*
 * Estimates round-trip time to a host in whole milliseconds, returning 5000 when no time can be
 * obtained. It runs the system ping for three packets and parses the summary line; if starting or
 * reading ping throws, it falls back to InetAddress.isReachable and times that call instead.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingProbe {


    public static int measureLatency(String ipAddress) {
        BufferedReader r = null;
        InputStreamReader s;
        Process p = null;

        // Group 1 captures the third figure, the maximum; e.g. "rtt min/avg/max/mdev =
        // 1.2/3.4/5.6/0.7 ms" yields 5 after truncation.
        final String PING_FILTER = "^rtt min\\/avg\\/max\\/mdev = [0-9\\.]+\\/[0-9\\.]+\\/([0-9\\.]+)\\/[0-9\\.]+ ms.*";
        Pattern filtro2 = Pattern.compile(PING_FILTER);
        final int TIMEOUT = 5000;
        try {
            p = Runtime.getRuntime().exec(
                    "/system/bin/ping -A -q -n -w 3 -W 2 -c 3 " + ipAddress);
            s = new InputStreamReader(p.getInputStream());
            r = new BufferedReader(s, 512);
            String line;
            Matcher m;
            while ((line = r.readLine()) != null) {
                if ((m = filtro2.matcher(line)).matches()) {
                    r.close();
                    return (int) Float.parseFloat(m.group(1));
                }
            }
            r.close();
            // Ping ran but printed no matching summary, e.g. when no packets came back.
            return TIMEOUT;
        } catch (Exception ex) {
            // ping failed, fall back to InetAddress reachability
            try {
                long pingTimestamp = System.nanoTime();

                if (InetAddress.getByName(ipAddress).isReachable(TIMEOUT)) {
                    // Elapsed nanoseconds divided by 1,000,000 gives milliseconds.
                    return (int) ((System.nanoTime() - pingTimestamp) / 1000000);
                }
            } catch (Exception exc) {
                // unreachable, reported as the timeout value below
            }
        } finally {
            // Closes the reader and kills the ping process on every path, including the early
            // returns.
            if (r != null)
                try {
                    r.close();
                } catch (IOException e) {
                    // ignored
                }
            if (p != null)
                p.destroy();
        }

        return TIMEOUT;
    }


}
