/*
 * LiveData that reports whether a network is usable, starting at null. Callbacks registered here
 * post true or false as networks come and go, and refreshValue posts a fresh check from
 * NetworkUtils. The postValue override drops any value equal to the current one.
 */
package com.calculator.velrevel.browser.downloader.livedata

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import shared.util.network.NetworkUtils

internal class NetworkAbleLiveData protected constructor() :
    ConnectionLiveData<@JvmSuppressWildcards Boolean?>(null) {
    override fun registerCallback(): ConnectivityManager.NetworkCallback {
        // The callback is passed to updateNetworkCallback and then read back through
        // currentNetworkCallback for the return value.
        updateNetworkCallback(object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                postValue(false)
            }

        })
        return currentNetworkCallback()
    }

    @RequiresApi(23)
    override fun registerCallbackApi23(): ConnectivityManager.NetworkCallback {
        // This runtime check backs the annotation: below API 23 the method throws instead of
        // registering.
        if (Build.VERSION.SDK_INT < 23) {
            throw IllegalAccessError("Accessing wrong API version")
        }
        updateNetworkCallback(object : ConnectivityManager.NetworkCallback() {

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                // True is posted only when the network reports both internet and validated
                // capabilities; otherwise nothing is posted.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        postValue(true)
                    }
                }
            }

            override fun onLost(network: Network) {
                postValue(false)
            }

        })
        return currentNetworkCallback()
    }

    // only post values that differ from the current one
    override fun postValue(value: Boolean?) {
        // For example, a current value of true followed by a new true is dropped, while the
        // initial null lets the first true or false through.
        if (value != getValue()) {
            super.postValue(value)
        }
    }

    override fun refreshValue() {
        postValue(NetworkUtils.isNetworkAvailable(context))
    }
}
