/*
 * Reads the device's current connection from ConnectivityManager and reports it in three ways. It
 * can give a numeric transport code, or a string label for the ad library, or a check that the
 * connection is usable. Android M and later use activeNetwork with NetworkCapabilities. Older
 * releases, and every label, use the legacy activeNetworkInfo type and subtype. Mobile subtypes
 * are sorted into 2G to 5G.
 */
package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

object NetworkUtils {
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivity.activeNetwork ?: return  -1
            // A RuntimeException here is printed and treated the same as null capabilities.
            val networkCapabilities = try {
                connectivity.getNetworkCapabilities(network)
            } catch(e: RuntimeException) {
                e.printStackTrace()
                return  -1
            } ?: return -1

            return NetworkType.getTransportType(networkCapabilities)
        } else {
            val networkInfo = connectivity.activeNetworkInfo ?: return -1
            return NetworkType.mapNetworkType(networkInfo.type)
        }
    }

    /**
     * The ad library's name of the current connection: WIFI (also for ethernet), 2G to 5G, or why
     * there is none.
     */
    @JvmStatic
    fun getNetworkTypeName(context: Context): String {
        val netType = getNetType(context)
        AdLog.config("NetWork -> getNetType = $netType")
        // Ethernet and wifi share the label WIFI. For example, an LTE mobile connection gives code
        // 5 and so "4G", and an UNKNOWN mobile subtype gives 13 and so "network-unknown".
        return when (netType) {
            10 -> "network_null_cm"
            1, 2 -> "WIFI"
            3 -> "2G"
            4 -> "3G"
            5 -> "4G"
            6 -> "5G"
            11 -> "network-no-connect"
            12 -> "network-no-connect-2"
            13 -> "network-unknown"
            else -> "network-error"
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context, transportType: Int): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return if (transportType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } else {
            cm.activeNetworkInfo?.isAvailable == true
        }
    }

    /**
     * Codes are 1 ethernet, 2 wifi, 3 to 6 mobile 2G to 5G, 10 no ConnectivityManager, 11 no
     * active network, 12 other type not connected, and 13 other type or unknown subtype.
     */
    private fun getNetType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 10
        val info = cm.activeNetworkInfo ?: return 11
        // All five mobile connection types, including DUN, HIPRI, MMS and SUPL, are sorted by
        // radio subtype rather than by type.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_MOBILE_DUN,
            ConnectivityManager.TYPE_MOBILE_HIPRI,
            ConnectivityManager.TYPE_MOBILE_MMS,
            ConnectivityManager.TYPE_MOBILE_SUPL -> mapSubtypeToNetType(info)
            ConnectivityManager.TYPE_ETHERNET -> 1
            else -> if (info.isConnectedOrConnecting) 13 else 12
        }
    }

    private fun mapSubtypeToNetType(info: NetworkInfo): Int {
        AdLog.config("NetWork -> Subtype = ${info.subtype}")
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> 13
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> 3
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
            TelephonyManager.NETWORK_TYPE_LTE -> 5
            // NR exists from API 29; every other unlisted subtype counts as 2G.
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                info.subtype == TelephonyManager.NETWORK_TYPE_NR) 6 else 3
        }
    }
}
