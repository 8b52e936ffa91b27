package galbetor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks up the MAC address of an IP in the kernel ARP table at {@code /proc/net/arp}.
 *
 * <p>Default {@code "00:00:00:00:00:00"} sentinel: when the regex fails to
 * match, or the file cannot be read, the method returns the all-zero MAC
 * rather than null.
 */
public class ArpMacReader {

    /**
     * Read {@code /proc/net/arp} and return the MAC address for the given IP,
     * or the all-zero sentinel if the IP is not present or the file cannot
     * be read.
     *
     * <p>Line format: {@code 192.168.1.30 0x1 0x2 00:11:22:33:44:55 * wlan0}.
     */
    public static String getMacAddress(String ip) {
        String mac = "00:00:00:00:00:00";
        BufferedReader reader = null;
        try {
            // A null ip skips the file entirely and returns the sentinel.
            if (ip != null) {
                Pattern pattern = Pattern.compile(
                        String.format("^%s\\s+0x1\\s+0x2\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$",
                                ip.replace(".", "\\.")));
                reader = new BufferedReader(new FileReader("/proc/net/arp"), 8192);
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    Matcher matcher = pattern.matcher(line);
                    // The first matching row wins, and matches() needs the whole line to fit the
                    // pattern.
                    if (matcher.matches()) {
                        mac = matcher.group(1);
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // Read failures yield the sentinel.
            return "00:00:00:00:00:00";
        } finally {
            if (reader != null) {
                try { reader.close(); } catch (IOException ignore) {}
            }
        }
        return mac;
    }
}
