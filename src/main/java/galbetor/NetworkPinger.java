/*
 * Measures a latency figure in milliseconds to a host by running the system ping binary and
 * parsing its summary line. If starting or reading ping throws, it falls back to an InetAddress
 * reachability check. Every failure path returns 5000. The finally block closes the reader and
 * destroys the process on each exit.
 */
package galbetor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkPinger {

    public static int pingLatency(String host) {
        // Group 1 captures the third figure of the rtt summary. For "rtt min/avg/max/mdev =
        // 1.2/3.4/5.6/0.7 ms", group 1 is 5.6, which the cast truncates to 5.
        String rttPattern = "rtt min/avg/max/mdev = [0-9\\.]+/[0-9\\.]+/([0-9\\.]+)/[0-9\\.]+ ms.*";
        Pattern compile = Pattern.compile(rttPattern);
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            try {
                // Sends three probes in adaptive mode with quiet, numeric output, a 3-second
                // overall deadline and a 2-second wait per reply, so ping normally ends within a
                // few seconds.
                process = Runtime.getRuntime().exec(new String[]{
                        "/system/bin/ping", "-A", "-q", "-n", "-w", "3", "-W", "2", "-c", "3", host});
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 512);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        bufferedReader.close();
                        // Output ended without a matching summary line, for example when every
                        // probe was lost. The result is the same 5000 the failure paths return.
                        return 5000;
                    }
                    Matcher matcher = compile.matcher(readLine);
                    if (matcher.matches()) {
                        bufferedReader.close();
                        // the maximum round-trip time reported by ping
                        return (int) Float.parseFloat(matcher.group(1));
                    }
                }
            } catch (Exception e) {
                // ping unavailable or its output unusable: fall back to a reachability check
                try {
                    long start = System.nanoTime();
                    if (InetAddress.getByName(host).isReachable(5000)) {
                        // Elapsed nanoseconds divided by 1,000,000 give milliseconds. The timing
                        // includes the host name lookup, because the clock starts before
                        // getByName.
                        return (int) ((System.nanoTime() - start) / 1000000L);
                    }
                } catch (Exception ignored) {
                }
                return 5000;
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
