/*
 * Reports an integer type for the device's active network, or -1 when there is no active network
 * or its details can't be read. On API 23 and above it maps the network's capabilities. On older
 * versions it maps the legacy network info type.
 */
package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkTypeHelper {
    fun getNetworkType(context: Context): Int {
        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork ?: return -1
            var caps: NetworkCapabilities? = null
            // A RuntimeException from the capability lookup is printed and reported as -1 instead
            // of being thrown.
            try {
                caps = manager.getNetworkCapabilities(network)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                return -1
            }
            return if (caps != null) NetworkType.getTransportType(
                caps
            ) else -1
        }
        val info = manager.activeNetworkInfo
        return if (info != null) NetworkType.mapNetworkType(info.type) else -1
    }
}
