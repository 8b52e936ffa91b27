/*
 * Sorts the active connection into internal int codes and turns them into labels for logging.
 * getNetType reads the active NetworkInfo and returns 10 with no ConnectivityManager, 11 with no
 * active network, 2 for Wi-Fi and 1 for Ethernet. Mobile types go to mapSubtypeToNetType, and
 * other types give 13 when connected or connecting, else 12. mapSubtypeToNetType groups radio
 * subtypes into codes 3 to 6, which getNetTypeName labels 2G to 5G. isNetworkAvailable is a
 * separate check that uses either the validated capability or NetworkInfo availability. Every
 * method needs ACCESS_NETWORK_STATE.
 */
package galbetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;
import androidx.annotation.RestrictTo;

/**
 * Utility class used to detect the current network connection type
 * and check whether the network is currently available.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NetworkUtils {

    /**
     * Map the mobile subtype constant to a simplified integer
     */
    @RequiresPermission(allOf = "android.permission.ACCESS_NETWORK_STATE")
    private static int mapSubtypeToNetType(NetworkInfo info) {
        // getNetType never passes null here; this guard returns 11, the same code as no
        // connection.
        if (info == null) {
            return 11;
        }
        AdLog.config("NetWork -> Subtype = " + info.getSubtype());

        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // An unknown subtype yields 13, which is labelled "network-unknown" rather than a
                // generation.
                return 13;

            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                // These older subtypes give code 3, which getNetTypeName reports as "2G".
                return 3;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            default:
                // NETWORK_TYPE_NR is checked only on API 29 and later; on older devices, and for
                // any unlisted subtype such as IWLAN, the result falls back to 3, so it is
                // reported as "2G".
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if(info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR){
                        return 6;
                    }
                }

                return 3;
        }
    }

    /**
     * Get the internal network type code
     */
    @RequiresPermission(allOf = "android.permission.ACCESS_NETWORK_STATE")
    private static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 10;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            int type = info.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return mapSubtypeToNetType(info);
                case ConnectivityManager.TYPE_ETHERNET:
                    return 1;
                default:
                    // Covers every type not listed, such as Bluetooth or VPN, and splits them only
                    // by connection state: 13 if connected or connecting, 12 otherwise.
                    if (info.isConnectedOrConnecting()) {
                        return 13;
                    } else {
                        return 12;
                    }
            }
        } else {
            return 11;
        }
    }

    /*
     * Returns a readable name for the current network connection type.
     */
    @RequiresPermission(allOf = "android.permission.ACCESS_NETWORK_STATE")
    public static String getNetTypeName(Context context) {
        int netType = getNetType(context);
        AdLog.config("NetWork -> getNetType = " + netType);
        switch (netType) {
            case 10:
                return "network_null_cm";
            case 2:
                return "WIFI";
            // Ethernet (code 1) is labelled "WIFI" as well, so the label cannot tell Wi-Fi from
            // Ethernet.
            case 1:
                return "WIFI";
            case 3:
                return "2G";
            case 4:
                return "3G";
            case 5:
                return "4G";
            case 6:
                return "5G";
            case 11:
                return "network-no-connect";
            case 12:
                return "network-no-connect-2";
            case 13:
                return "network-unknown";
            default:
                return "network-error";
        }
    }


    @RequiresPermission(allOf = "android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkAvailable(Context context, int transportType) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // With transportType 1 on API 23 and later, the answer is whether the active network has
        // the VALIDATED capability; a null capabilities result counts as unavailable.
        if (transportType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } else {
            // For any other transportType, or below API 23, the answer is whether the active
            // NetworkInfo exists and reports itself available.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isAvailable());
        }
    }
}
