package galbetor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

object NetworkUtils {
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val connectivity = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // API 23+ reads the active network's capabilities; older releases fall back to the legacy
        // network type. Returns -1 when nothing is connected or the lookup fails.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivity.activeNetwork ?: return  -1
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
}
