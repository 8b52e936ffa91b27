/*
 * A LiveData base that listens for network changes while it has active observers and stops when it
 * has none. onActive first refreshes the value, then registers the callback from
 * createNetworkCallback, which must store that callback in connectivityManagerCallback so
 * onInactive can unregister the same instance.
 */
package com.renrafen.velrevel.browser.downloader.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

/**
 * 监听网络连接改变
 */

abstract class ConnectionLiveData<T>(val context: Context) : LiveData<T>() {
    private var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * With two transport types the request matches a network on either cellular or Wi-Fi; it is
     * used only below API N.
     */
    private val requestBuilder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    abstract fun refreshValue()

    private fun registerNetworkCallback() {
        connectivityManager.registerNetworkCallback(
            requestBuilder.build(),
            createNetworkCallback()
        )
    }

    abstract fun createNetworkCallback(): ConnectivityManager.NetworkCallback

    override fun onActive() {
        super.onActive()
        refreshValue()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // From API N on, the default network is followed; if this throws, the exception is
                // swallowed and no callback is registered for this active period.
                connectivityManager.registerDefaultNetworkCallback(createNetworkCallback())
            } catch (e: RuntimeException) {//Hide faulty/broken method error
            }
        } else {
            registerNetworkCallback()
        }
    }

    override fun onInactive() {
        super.onInactive()
        try {
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
        } catch (e: Exception) {
            //报错了也乜卵所谓
        }
    }
}
