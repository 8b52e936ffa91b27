/*
 * Scans the kernel ARP table for one IP and returns the hardware address from its entry. It
 * returns the placeholder string set at the start when the IP is null, no line matches or reading
 * fails.
 */
package galbetor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ArpLookup {

    // Finds the hardware address for the given IP in the kernel ARP table
    static public String lookupMacAddress(String ipAddress) {
        BufferedReader reader = null;
        String macAddress = "00:00:00:00:00:00";
        if (ipAddress != null) {
            try {
                // Escapes each dot so it matches only a literal dot. A line must then hold the IP,
                // 0x1, 0x2, the address, an asterisk and one word token.
                Pattern pattern = Pattern.compile(String.format("^%s\\s+0x1\\s+0x2\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$", ipAddress.replace(".", "\\.")));
                reader = new BufferedReader(new FileReader("/proc/net/arp"), 8192);
                // Stops at end of file or at the first matching line.
                while ((true)) {
                    String line = reader.readLine();

                    if (line == null) {
                        break;
                    }

                    Matcher matcher = pattern.matcher(line);
                    if (!matcher.matches()) {
                        continue;
                    }

                    macAddress = matcher.group(1);
                    break;
                }
            } catch (IOException ignored) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored2) {
                    }
                }
                // A read error closes the reader and returns the placeholder.
                return "00:00:00:00:00:00";
            } catch (Throwable throwable) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored3) {
                    }
                }
                // Any other error is rethrown once the reader has been closed.
                throw throwable;
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        return macAddress;
    }

}
