/*
 * Publishes an Int network type computed through NetworkTypes, and -1 when the tracked network is
 * lost. Callback updates count only when the network has internet access and is validated, and the
 * postValue override drops any value equal to the last one posted, so repeated capability events
 * yield a single update.
 */
package com.renrafen.velrevel.browser.downloader.livedata

import galbetor.AppLog
import galbetor.NetworkTypes
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkTypeLiveData(context: Context) : ConnectionLiveData<Int>(context) {

    override fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        // The callback is kept in the inherited field before being returned, which is what lets
        // onInactive unregister this exact instance.
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                ) {
                    val networkType = NetworkTypes.getTransportType(networkCapabilities)
                    AppLog.debugFull("TAG", "onCapabilitiesChanged: $networkType")
                    postValue(networkType)
                }
            }

            override fun onLost(network: Network) {
                postValue(-1)
            }
        }
        return connectivityManagerCallback
    }

    override fun refreshValue() {
        postValue(NetworkTypes.getNetworkType(context))
    }

    @Volatile
    private var lastPostedValue: Int? = null

    override fun postValue(value: Int?) {
        // Compares against the last posted value, which includes one still pending.
        if (value != lastPostedValue) {
            lastPostedValue = value
            super.postValue(value)
        }
    }
}
