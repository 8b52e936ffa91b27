/*
 * Publishes the current network type as an Integer and uses -1 once a network is lost. The base
 * ConnectionLiveData registers whichever NetworkCallback createCallback or createDefaultCallback
 * returns, and prepareNetwork seeds a first value from NetworkUtils. Every update passes through
 * the postValue override, which drops a value equal to the current one. The default callback
 * reports only networks that also carry the validated capability, while the plain callback reports
 * every capability change.
 */
package com.calculator.velrevel.browser.downloader.livedata;

import galbetor.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import galbetor.NetworkType;
import galbetor.NetworkUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class NetworkTypeLiveData extends ConnectionLiveData<Integer> {

    public NetworkTypeLiveData(Context context) {
        super(context);
    }

    /**
     * Filters against getValue(). For example, if the value is 1 and a callback reports type 1
     * again, nothing is posted and observers are not woken.
     */
    @Override
    protected void postValue(Integer value) {
        if (!Intrinsics.areEqual(value, getValue())) {
            super.postValue(value);
        }
    }

    /**
     * Stores the callback through the base setter and returns it through the getter, so the base
     * class and this method refer to the same instance.
     */
    @Override
    public ConnectivityManager.NetworkCallback createCallback() {
        setConnectivityManagerCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network,
                                              NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities,
                        "networkCapabilities");
                super.onCapabilitiesChanged(network, networkCapabilities);
                int networkType = NetworkType.Companion.getNetworkType(networkCapabilities);
                NetworkTypeLiveData.this.postValue(networkType);
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // Repeated losses post -1 only once, because of the duplicate filter.
                NetworkTypeLiveData.this.postValue(-1);
            }
        });
        return getConnectivityManagerCallback();
    }

    @Override
    public ConnectivityManager.NetworkCallback createDefaultCallback() {
        // NetworkCapabilities.NET_CAPABILITY_VALIDATED arrived in API 23, so this callback cannot
        // be built on older devices.
        if (Build.VERSION.SDK_INT < 23) {
            throw new IllegalAccessError("Accessing wrong API version");
        }
        setConnectivityManagerCallback(new ConnectivityManager.NetworkCallback() {

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                // Only report networks with internet access that have been validated
                if (networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    int networkType = NetworkType.Companion.getNetworkType(networkCapabilities);
                    AppLogger.debugWithTrace("TAG", "onCapabilitiesChanged: " + networkType, null, 4, null);
                    NetworkTypeLiveData.this.postValue(networkType);
                }
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                NetworkTypeLiveData.this.postValue(-1);
            }
        });
        return getConnectivityManagerCallback();
    }

    @Override
    public void prepareNetwork() {
        // Goes through the same duplicate filter as the callbacks.
        postValue(NetworkUtils.getNetworkType(getContext()));
    }
}
