package com.calculator.velrevel.browser.downloader.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

internal abstract class ConnectionLiveData<T>(
    val context: Context,
) : LiveData<T>() {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var callbackRegistered = false

    /**
     * Assigned by createNetworkCallback. onInactive unregisters this exact instance, so
     * implementations must set it before returning.
     */
    lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    /**
     * Request for cellular and Wi-Fi networks, used when registering below API 24 (Nougat).
     *
     * @see registerCallback
     */
    private val networkRequestBuilder = NetworkRequest.Builder().apply {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * Using ConnectivityManager.registerNetworkCallback for API lower than 24 (Nougat).
     */
    private fun registerCallback() {
        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), createNetworkCallback())
    }

    /**
     * Creates the callback that is registered when the LiveData becomes active.
     * For API 24 or up it is registered with **registerDefaultNetworkCallback**, for API lower than 24
     * through [registerCallback].
     */
    abstract fun createNetworkCallback(): ConnectivityManager.NetworkCallback

    /**
     * This method shall update the data returned by the LiveData
     */
    abstract fun updateValue()

    override fun onActive() {
        super.onActive()

        // Publishes the current state first, since the callback only reports later changes.
        updateValue()

        // API 24+ follows the system default network. Older versions listen to any cellular or
        // Wi-Fi network through networkRequestBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                connectivityManager.registerDefaultNetworkCallback(createNetworkCallback())
                callbackRegistered = true
            } catch (e: RuntimeException) {
                // A failed registration is only printed, so observers keep the value from
                // updateValue.
                e.printStackTrace()
            }
        } else {
            registerCallback()
            callbackRegistered = true
        }
    }

    /**
     * Unregisters the callback created by the latest onActive; each activation creates a new one.
     */
    override fun onInactive() {
        super.onInactive()
        if (!callbackRegistered) return
        callbackRegistered = false
        connectivityManager.unregisterNetworkCallback(
            connectivityManagerCallback
        )
    }
}
