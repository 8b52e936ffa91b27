package galbetor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PingLatencyProbe {
    // Returns the max round-trip time reported by ping; falls back to a reachability check, 5000 on failure.
    public static int pingLatency(String ipAddress) {
        BufferedReader reader = null;
        Process process = null;
        int timeout = 5000;
        try {
            // Group 1 is the third figure, the max. "rtt min/avg/max/mdev = 10.1/12.3/15.7/2.0 ms"
            // yields 15.7.
            Pattern pattern = Pattern.compile("^rtt min\\/avg\\/max\\/mdev = [0-9\\.]+\\/[0-9\\.]+\\/([0-9\\.]+)\\/[0-9\\.]+ ms.*");
            String line;
            try {
                // Three probes, at most 2 seconds per reply, 3 seconds overall, numeric output and
                // summary only.
                process = Runtime.getRuntime().exec("/system/bin/ping -A -q -n -w 3 -W 2 -c 3 " + ipAddress);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 512);
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.matches()) {
                        reader.close();
                        float avg = Float.parseFloat(matcher.group(1));
                        // The cast truncates, so 15.7 becomes 15.
                        return (int) avg;
                    }
                }
                reader.close();
                // Output without a summary line counts as unreachable.
                return 5000;
            } catch (Exception ex) {
                // Only if running ping throws does this fall back to an InetAddress reachability
                // check.
                try {
                    long start = System.nanoTime();
                    InetAddress addr = InetAddress.getByName(ipAddress);
                    if (addr.isReachable(timeout)) {
                        long elapsed = (System.nanoTime() - start) / 1000000;
                        return (int) elapsed;
                    }
                    if (reader != null) try {
                        reader.close();
                    } catch (IOException e) {
                    }
                    return 5000;
                } catch (Exception e) {
                    if (reader != null) try {
                        reader.close();
                    } catch (IOException ex2) {
                    }
                    return 5000;
                }
            }
        } finally {
            // Closing an already closed BufferedReader has no effect, so this repeat close is
            // harmless.
            if (reader != null) try {
                reader.close();
            } catch (IOException ex2) {
            }
            if (process != null)
                process.destroy();
        }
    }
}
