/*
 * Static helpers that read network details for display, most returning "N/A" when a value cannot
 * be found: the connected Wi-Fi channel, the DNS server, the local IPv4 address of the cellular or
 * Wi-Fi interface, and the public address reported by a remote service. getWifiChannel finds the
 * scan result matching the current connection and maps its frequency back to a channel number
 * through a table filled once at class load. intToIp formats an IPv4 address packed into an int.
 */
package galbetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.SparseArray;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

public abstract class NetworkUtils2 {

    private static final ArrayList<Integer> CHANNEL_FREQUENCIES = new ArrayList<>(Arrays.asList(0, 2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472, 2484));
    // Wi-Fi channel number -> centre frequency in MHz
    private static SparseArray<Integer> CHANNEL_FREQUENCY_MAP;

    static {
        // Filled in ascending key order with 2.4 GHz channels 1 to 14 and the 5 GHz channels 36 to
        // 64, 100 to 140 and 149 to 161; the map is only read by frequencyToChannel.
        SparseArray<Integer> sparseArray = new SparseArray<>();
        CHANNEL_FREQUENCY_MAP = sparseArray;
        sparseArray.put(1, 2412);
        CHANNEL_FREQUENCY_MAP.put(2, 2417);
        CHANNEL_FREQUENCY_MAP.put(3, 2422);
        CHANNEL_FREQUENCY_MAP.put(4, 2427);
        CHANNEL_FREQUENCY_MAP.put(5, 2432);
        CHANNEL_FREQUENCY_MAP.put(6, 2437);
        CHANNEL_FREQUENCY_MAP.put(7, 2442);
        CHANNEL_FREQUENCY_MAP.put(8, 2447);
        CHANNEL_FREQUENCY_MAP.put(9, 2452);
        CHANNEL_FREQUENCY_MAP.put(10, 2457);
        CHANNEL_FREQUENCY_MAP.put(11, 2462);
        CHANNEL_FREQUENCY_MAP.put(12, 2467);
        CHANNEL_FREQUENCY_MAP.put(13, 2472);
        CHANNEL_FREQUENCY_MAP.put(14, 2484);
        CHANNEL_FREQUENCY_MAP.put(36, 5180);
        CHANNEL_FREQUENCY_MAP.put(40, 5200);
        CHANNEL_FREQUENCY_MAP.put(44, 5220);
        CHANNEL_FREQUENCY_MAP.put(48, 5240);
        CHANNEL_FREQUENCY_MAP.put(52, 5260);
        CHANNEL_FREQUENCY_MAP.put(56, 5280);
        CHANNEL_FREQUENCY_MAP.put(60, 5300);
        CHANNEL_FREQUENCY_MAP.put(64, 5320);
        CHANNEL_FREQUENCY_MAP.put(100, 5500);
        CHANNEL_FREQUENCY_MAP.put(104, 5520);
        CHANNEL_FREQUENCY_MAP.put(108, 5540);
        CHANNEL_FREQUENCY_MAP.put(112, 5560);
        CHANNEL_FREQUENCY_MAP.put(116, 5580);
        CHANNEL_FREQUENCY_MAP.put(120, 5600);
        CHANNEL_FREQUENCY_MAP.put(124, 5620);
        CHANNEL_FREQUENCY_MAP.put(128, 5640);
        CHANNEL_FREQUENCY_MAP.put(132, 5660);
        CHANNEL_FREQUENCY_MAP.put(136, 5680);
        CHANNEL_FREQUENCY_MAP.put(140, 5700);
        CHANNEL_FREQUENCY_MAP.put(149, 5745);
        CHANNEL_FREQUENCY_MAP.put(153, 5765);
        CHANNEL_FREQUENCY_MAP.put(157, 5785);
        CHANNEL_FREQUENCY_MAP.put(161, 5805);
    }

    // Formats an int-packed IPv4 address as dotted text, honouring the native byte order.
    public static final String intToIp(int i) {
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            String str = "" + String.valueOf(i & 255);
            String str2 = str + ".";
            String str3 = str2 + String.valueOf((i >> 8) & 255);
            String str4 = str3 + ".";
            String str5 = str4 + String.valueOf((i >> 16) & 255);
            String str6 = str5 + ".";
            return str6 + String.valueOf((i >> 24) & 255);
        }
        // Big-endian order prints the highest byte first.
        String str7 = "" + String.valueOf((i >> 24) & 255);
        String str8 = str7 + ".";
        String str9 = str8 + String.valueOf((i >> 16) & 255);
        String str10 = str9 + ".";
        String str11 = str10 + String.valueOf((i >> 8) & 255);
        String str12 = str11 + ".";
        return str12 + String.valueOf(i & 255);
    }

    /**
     * Reverse lookup by linear scan over the frequency values: 2437 returns "6", 5745 returns
     * "149", and a frequency not in the table, such as 5825, returns "N/A".
     */
    public static String frequencyToChannel(int i) {
        for (int i2 = 0; i2 < CHANNEL_FREQUENCY_MAP.size(); i2++) {
            if (CHANNEL_FREQUENCY_MAP.valueAt(i2).intValue() == i) {
                return "" + CHANNEL_FREQUENCY_MAP.keyAt(i2);
            }
        }
        return "N/A";
    }

    public static String getWifiChannel(WifiManager wifiManager) {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        for (ScanResult iteration : wifiManager.getScanResults()) {
            // getSSID reports the name wrapped in quotes, so substring strips the first and last
            // character before the case-insensitive compare; both BSSID and SSID must match the
            // scan result.
            if (iteration.BSSID.equalsIgnoreCase(connectionInfo.getBSSID()) && iteration.SSID.equalsIgnoreCase(connectionInfo.getSSID().substring(1, connectionInfo.getSSID().length() - 1))) {
                return frequencyToChannel(iteration.frequency);
            }
        }
        // Reached when no scan result matches, including an empty scan list.
        return "N/A";
    }

    public static String getDnsServer() {
        try {
            // Reads the first line printed by getprop for net.dns1. If nothing is printed,
            // readLine gives null, trim throws, and the catch returns "N/A".
            Process start = new ProcessBuilder(new String[]{"/system/bin/getprop", "net.dns1"}).start();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(start.getInputStream()));
            String readLine = bufferedReader.readLine().trim();
            bufferedReader.close();
            // The child process is destroyed once its line has been read.
            start.destroy();
            return readLine;
        } catch (Exception e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    // Network info of type 0 (mobile).
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null rather than "N/A" when the connectivity service is unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            return connectivityManager.getNetworkInfo(0);
        }
        return null;
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement = networkInterfaces.nextElement();
                String name = nextElement.getDisplayName();
                Enumeration<InetAddress> inetAddresses = nextElement.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement2 = inetAddresses.nextElement();
                    // Only the interfaces named rmnet0 and wlan0 are considered; addresses on any
                    // other interface are skipped.
                    if (!"rmnet0".equals(name) && !"wlan0".equals(name)) {
                        continue;
                    }
                    String hostAddress = nextElement2.getHostAddress();
                    // The whole address must be a dotted quad with every octet in 0 to 255, so
                    // IPv6 addresses are passed over and the first IPv4 address found wins.
                    if (hostAddress.matches("(?=(\\b|\\D))(((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))\\.){3}((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))(?=(\\b|\\D))")) {
                        return hostAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "N/A";
    }

    public static String getPublicIp() {
        HttpURLConnection httpURLConnection = null;
        try {
            // The request goes through FirebasePerfUrlConnection.instrument so it is recorded by
            // Firebase Performance. Only a 2-second connect timeout is set.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("http://ip.cip.cc").openConnection());
            httpURLConnection.setConnectTimeout(2000);
            httpURLConnection.connect();
            // A non-200 status returns "N/A"; the finally block still disconnects.
            if (httpURLConnection.getResponseCode() != 200) {
                return "N/A";
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String readLine = bufferedReader.readLine();
            bufferedReader.close();
            httpURLConnection.disconnect();
            // Only the first body line is used, trimmed. Any exception, including
            // NetworkOnMainThreadException when called on the main thread, yields "N/A".
            return readLine.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "N/A";
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public static WifiManager getWifiManager(Context context) {
        // The application context is used to look up the Wi-Fi service, not the passed context
        // itself.
        return (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
