package com.renrafen.velrevel.browser.downloader.livedata

import galbetor.AppLog
import galbetor.NetworkTypes
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkTypeLiveData(context: Context) : ConnectionLiveData<Int>(context) {

    /**
     * Each activation builds and stores a new callback, replacing the previous reference.
     */
    override fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // Changes are ignored until the network has internet and has passed validation, so
                // a connected but unusable link keeps the old value.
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
                // -1 marks that no network is available.
                postValue(-1)
            }
        }
        return connectivityManagerCallback
    }

    override fun refreshValue() {
        postValue(NetworkTypes.getNetworkType(context))
    }

    override fun postValue(value: Int?) {
        // Compares against the value already applied. A value still pending from an earlier
        // postValue is not seen, so repeats can still pass.
        if (value != this.value) {
            super.postValue(value)
        }
    }
}
