/*
 * Publishes the current network type as an Int while observed. Activation posts a value from
 * NetworkTypeHelper. After that, the callback posts the transport type of validated internet
 * networks and -1 when a network is lost. Every post passes through the postValue override, which
 * drops repeats.
 */
package com.calculator.velrevel.browser.downloader.livedata

import galbetor.AppLogger
import galbetor.NetworkType
import galbetor.NetworkTypeHelper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class NetworkTypeLiveData(
    context: Context,
) : ConnectionLiveData<Int>(context) {

    /**
     * Each call builds a new callback and stores it in connectivityManagerCallback, which the
     * parent's onInactive later unregisters.
     */
    override fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                // Capability changes on networks not yet validated post nothing and leave the
                // current value in place.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

                    val networkType = NetworkType.getTransportType(networkCapabilities)

                    AppLogger.debugFull("TAG", "onCapabilitiesChanged: $networkType")

                    postValue(networkType)
                }
            }

            override fun onLost(network: Network) {
                postValue(-1)
            }
        }

        return connectivityManagerCallback
    }

    override fun updateValue() {
        // The initial type comes from NetworkTypeHelper, while later updates come from
        // NetworkType.
        postValue(NetworkTypeHelper.getNetworkType(context))
    }

    @Volatile
    private var lastPostedValue: Int? = null

    override fun postValue(newValue: Int?) {
        // Skips values equal to the last posted one so observers are not notified again for an
        // unchanged type.
        if (newValue != lastPostedValue) {
            // Example: posting 1, 1, -1, 1 notifies observers three times, because the second 1
            // matches the last posted value.
            lastPostedValue = newValue
            super.postValue(newValue)
        }
    }
}
