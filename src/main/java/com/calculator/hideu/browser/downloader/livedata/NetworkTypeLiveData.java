/*
 * Publishes an integer network type through a connectivity-backed LiveData, with -1 when a tracked
 * network is lost. Each of the two callback factories stores its new callback in the inherited
 * field and returns it through the getter. initNetworkCallback seeds a value from LauncherUtils.
 * Every publish passes through the overridden postValue, which drops a value equal to the current
 * one.
 */
package com.calculator.hideu.browser.downloader.livedata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.launcher.util.LauncherUtils;

import com.calculator.hideu.browser.network.NetworkHelper;
import app.device.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 返回网络类型
 */
public final class NetworkTypeLiveData extends ConnectionLiveData<Integer> {

    public NetworkTypeLiveData(Context context) {
        super(context);
    }

    @Override
    public ConnectivityManager.NetworkCallback createLegacyNetworkCallback() {
        // The legacy callback reports the type on every capability change, without checking for
        // internet access or validation.
        android.net.ConnectivityManager.NetworkCallback connectivityManagerCallback = new android.net.ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                super.onCapabilitiesChanged(network, networkCapabilities);
                int networkType = NetworkHelper.TypeResolver.INSTANCE.getNetworkType(networkCapabilities);
                AppLog.log("TAG", Intrinsics.stringPlus("onCapabilitiesChanged: ", Integer.valueOf(networkType)), null, 4);
                postValue(networkType);
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // Any lost network resets the value to -1, whichever network it was.
                postValue(-1);
            }
        };
        // Storing and then returning through the getter keeps the stored callback and the returned
        // one the same instance.
        this.connectivityManagerCallback = connectivityManagerCallback;
        return getConnectivityManagerCallback();
    }

    @Override
    public ConnectivityManager.NetworkCallback createDefaultNetworkCallback() {
        // Throws on API levels below 23, where NET_CAPABILITY_VALIDATED is unavailable.
        if (Build.VERSION.SDK_INT < 23) {
            throw new IllegalAccessError("Accessing wrong API version");
        }
        android.net.ConnectivityManager.NetworkCallback connectivityManagerCallback = new android.net.ConnectivityManager.NetworkCallback() {

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                // a network that has the INTERNET and VALIDATED capabilities
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    int networkType = NetworkHelper.TypeResolver.INSTANCE.getNetworkType(networkCapabilities);
                    AppLog.log("TAG", Intrinsics.stringPlus("onCapabilitiesChanged: ", Integer.valueOf(networkType)), null, 4);
                    postValue(networkType);
                }
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // This callback is invoked when a network no longer satisfies this request
                postValue(-1);
            }
        };
        this.connectivityManagerCallback = connectivityManagerCallback;
        return getConnectivityManagerCallback();
    }

    @Override
    public void initNetworkCallback() {
        // Seeds the value with the current network kind from LauncherUtils.
        postValue(LauncherUtils.getNetworkKind(context));
    }

    @Override
    public void postValue(Integer value) {
        // getValue only reflects posts already dispatched on the main thread, so two equal posts
        // made before dispatch both pass the check, and the later one replaces the pending value.
        if (!Intrinsics.areEqual(value, getValue())) {
            super.postValue(value);
        }
    }
}
