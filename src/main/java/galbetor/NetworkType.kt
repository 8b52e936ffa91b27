/*
 * Maps Android connectivity information to the integer codes documented on NetworkType.
 * getTransportType reads NetworkCapabilities, and mapNetworkType reads the older
 * ConnectivityManager type constants. Both split VPN into code 2 or 3 by asking WifiManager,
 * through the application context, whether Wi-Fi is switched on.
 */
package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.calculator.velrevel.VelreVelApplication

/**
 * Network codes: 0 Wi-Fi, 1 mobile, 2 VPN while Wi-Fi is enabled,
 * 3 VPN while Wi-Fi is not enabled, -1 anything else.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkType {
    companion object {
        // Ethernet and bluetooth links are reported as Wi-Fi.
        fun getTransportType(networkCapabilities: NetworkCapabilities): Int {
            // The first matching branch wins, so a network with both Wi-Fi and VPN transports
            // yields 0 rather than 2. A network with cellular and VPN transports yields 1.
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 0
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> 0
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    if (isWifiEnabled()) 2
                    else 3
                }
                else -> -1
            }
        }

        private fun isWifiEnabled(): Boolean {
            val context = VelreVelApplication.getInstance().applicationContext
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Only the fully enabled state counts. While Wi-Fi is enabling, disabling or in an
            // unknown state, a VPN maps to 3.
            return wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED
        }


        fun mapNetworkType(networkType: Int): Int {
            return when (networkType) {
                // Ethernet and bluetooth types are not listed here, so they fall through to -1,
                // unlike in getTransportType.
                ConnectivityManager.TYPE_MOBILE -> 1
                ConnectivityManager.TYPE_WIFI -> 0
                ConnectivityManager.TYPE_VPN -> {
                    if (isWifiEnabled()) 2
                    else 3
                }
                else -> -1
            }
        }
    }
}
