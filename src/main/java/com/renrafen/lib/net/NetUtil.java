/*
 * Reports device network and location state from Android system services. getNetTypeName turns the
 * internal code from getNetType into a label. getNetType chooses by the active network's type and,
 * for mobile types, by subtype through getMobileNetWork. isNetAvailable checks whether the active
 * network has the validated capability, isGpsOpen checks the GPS provider, and the deprecated
 * hasNetWork overloads delegate to isNetAvailable.
 */
package com.renrafen.lib.net;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

public class NetUtil {

    /**
     * Internal codes: 1 to 6 are connection kinds, and 10 to 13 are no-manager, no-info,
     * not-connected and unknown states.
     */
    private static final int NETWORK_ETHERNET = 1;
    private static final int NETWORK_WIFI = 2;
    private static final int NETWORK_2G = 3;
    private static final int NETWORK_3G = 4;
    private static final int NETWORK_4G = 5;
    private static final int NETWORK_5G = 6;

    private static final int NETWORK_NULL_NETWORK_INFO = 11;
    private static final int NETWORK_NULL_CONNECTIVITY_MANAGER = 10;
    private static final int NETWORK_NO_CONNECT = 12;
    private static final int NETWORK_UNKNOWN = 13;


    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static String getNetTypeName(@NonNull Context context) {
        int netType = getNetType(context);
        switch (netType) {
            case NETWORK_5G:
                return "5G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_2G:
                return "2G";
            case NETWORK_ETHERNET:
            // Ethernet and Wi-Fi both report as "WIFI".
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_NO_CONNECT:
                return "network-no-connect-2";
            case NETWORK_NULL_NETWORK_INFO:
                return "network-no-connect";
            case NETWORK_NULL_CONNECTIVITY_MANAGER:
                return "network_null_cm";
            case NETWORK_UNKNOWN:
                return "network-unknown";
            // No code produced by getNetType reaches this branch.
            default:
                return "network-error";
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static int getNetType(@NonNull Context context) {
        int ret;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager yields code 10, and no active network info yields code 11.
        if (cm == null) {
            ret = NetUtil.NETWORK_NULL_CONNECTIVITY_MANAGER;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                int type = networkInfo.getType();
                switch (type) {
                    // Every mobile connection type is resolved by its radio subtype.
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_MOBILE_MMS:
                    case ConnectivityManager.TYPE_MOBILE_SUPL:
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        ret = getMobileNetWork(networkInfo);
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        ret = NetUtil.NETWORK_ETHERNET;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        ret = NetUtil.NETWORK_WIFI;
                        break;
                    default:
                        // Any other type counts as unknown while connected or connecting, and as
                        // not connected otherwise.
                        ret = networkInfo.isConnectedOrConnecting() ? NetUtil.NETWORK_UNKNOWN : NetUtil.NETWORK_NO_CONNECT;
                        break;
                }
            } else {
                ret = NetUtil.NETWORK_NULL_NETWORK_INFO;
            }
        }
        return ret;
    }


    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private static int getMobileNetWork(NetworkInfo networkInfo) {
        if (networkInfo == null)
            return NETWORK_NULL_NETWORK_INFO;
        // Subtypes map to generations. In the default branch, NR counts as 5G only on Android Q or
        // later, and any other unlisted subtype is reported as 2G.
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NETWORK_UNKNOWN;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        &&
                        networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_NR) {
                    return NETWORK_5G;
                } else {
                    return NETWORK_2G;
                }
        }
    }

    /**
     * 判断网络是否可用
     *
     * @return 网络是否可用
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetAvailable(@NonNull Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Returns true only when the active network has capabilities and the system has marked it
        // validated; a missing manager or missing capabilities gives false.
        final Network activeNetwork = connectivityManager.getActiveNetwork();
        final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * 判断gps是否可用
     */
    public static boolean isGpsOpen(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // False when there is no LocationManager; otherwise it reflects whether the GPS provider
        // is enabled.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断网络是否可用
     *
     * @return netState netState
     */
    @Deprecated
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean hasNetWork(@NonNull Context context) {
        // Kept for old callers and the same as isNetAvailable.
        return isNetAvailable(context);
    }


    /**
     * 判断网络是否可用
     *
     * @param checkGps 未使用
     * @return netState netState
     */
    @Deprecated
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean hasNetWork(@NonNull Context context, boolean checkGps) {
        // The checkGps flag is ignored, so this gives the same result as isNetAvailable.
        return isNetAvailable(context);
    }
}
