/*
 * Plain holder for one scanned host's address, MAC, name, vendor and reachability.
 */
package com.ixrazo.launcher.customscreen.devicescan;

public class HostInfo {
    public String ip;
    public String mac;
    public String hostName;
    public String vendor;

    public boolean reachable;
}
