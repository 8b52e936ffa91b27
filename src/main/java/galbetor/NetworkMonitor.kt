/*
 * Reports whether any network offers internet capability. The callback registered at construction
 * reacts to each gained or lost network and passes a recomputed overall state to the listener.
 * isActive() recomputes that state on demand, and shutdown() must be called to unregister the
 * callback.
 */
package galbetor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Description: 网络监听器
 */
internal class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val callback: Stoppable.StateListener
) : Stoppable {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            checkNetworks(network, true)
        }

        override fun onLost(network: Network) {
            checkNetworks(network, false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    private fun hasInternetCapability(network: Network): Boolean {
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    // The changed network counts with its new state; the others by their capabilities.
    private fun checkNetworks(
        network: Network,
        available: Boolean
    ) {
        val networks = connectivityManager.allNetworks
        // A lost network may still be listed with its capabilities, so the reported state
        // overrides them. For example, if one network is lost and the only other one lacks
        // internet, the result is false.
        val active = networks.any {
            if (it == network) available else hasInternetCapability(it)
        }
        // Called on every event, even when the overall state has not changed.
        callback.onStateChanged(active)
    }

    override fun isActive(): Boolean {
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
