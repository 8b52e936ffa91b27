/*
 * A source-only annotation whose companion turns Android connectivity data into integer codes. The
 * codes are 0 for Wi-Fi, Ethernet or Bluetooth, 1 for cellular, 2 for a VPN while Wi-Fi is
 * enabled, 3 for a VPN otherwise, and -1 for none or unknown. getNetworkType reads the active
 * network's capabilities and delegates to getTransportType, while mapNetworkState maps the legacy
 * type constants. The VPN cases check the Wi-Fi state through the VelreVelApplication instance,
 * not through the passed context.
 */
package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.calculator.velrevel.VelreVelApplication

@Retention(AnnotationRetention.SOURCE)
annotation class NetworkTypes {
    companion object {
        private fun isWifiEnabled(): Boolean {
            val wifiManager =
                VelreVelApplication.getInstance().applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED
        }

        // Maps the transports of a network to the app's network type code.
        fun getTransportType(networkCapabilities: NetworkCapabilities): Int = when {
            // Order matters here: a network that reports both VPN and Wi-Fi transports yields 0,
            // because Wi-Fi is tested first.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 0
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> 0
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> if (isWifiEnabled()) 2 else 3
            else -> -1
        }

        // The app's network type code of the active network; -1 when nothing is connected.
        fun getNetworkType(context: Context): Int {
            val manager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = manager.activeNetwork ?: return -1
            // Both a RuntimeException from the lookup and a null result count as no connection and
            // return -1.
            val caps = try {
                manager.getNetworkCapabilities(network)
            } catch (e: RuntimeException) {
                return -1
            } ?: return -1
            return getTransportType(caps)
        }

        // Maps a legacy connectivity type to the app's network type code.
        fun mapNetworkState(state: Int): Int = when (state) {
            ConnectivityManager.TYPE_MOBILE -> 1
            ConnectivityManager.TYPE_WIFI -> 0
            // Unlike getTransportType, the legacy Ethernet and Bluetooth types fall through to -1
            // here.
            ConnectivityManager.TYPE_VPN -> if (isWifiEnabled()) 2 else 3
            else -> -1
        }
    }
}
