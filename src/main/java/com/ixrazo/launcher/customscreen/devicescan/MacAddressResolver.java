package com.ixrazo.launcher.customscreen.devicescan;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The hardware address of a host on the local network, from the kernel's ARP table, which the
 * scan's ping has just filled for that host.
 */
public class MacAddressResolver {

    /** The MAC of ip as "aa:bb:cc:dd:ee:ff", or null when the table has no complete entry for it. */
    public static String resolveMac(String ip) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && columns[0].equals(ip)
                        && columns[3].matches("..:..:..:..:..:..") && !"00:00:00:00:00:00".equals(columns[3])) {
                    return columns[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
