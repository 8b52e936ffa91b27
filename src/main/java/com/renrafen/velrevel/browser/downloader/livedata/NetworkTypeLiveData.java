/*
 * Keeps an Integer LiveData holding the current network type. prepare seeds it from
 * NetworkTypeHelper for the context, and the callback returned by either factory method then
 * updates it. Each capability change posts the type derived from NetworkCapabilities, and a lost
 * network posts -1. Each factory stores its callback through setConnectivityManagerCallback and
 * returns it through the getter.
 */
package com.renrafen.velrevel.browser.downloader.livedata;

import galbetor.AppLogger2;
import kotlin.jvm.internal.Intrinsics;
import galbetor.NetworkTypeHelper;
import galbetor.NetworkTypes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class NetworkTypeLiveData extends ConnectionLiveData<Integer> {
    public NetworkTypeLiveData(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void postValue(Integer value) {
        // Posts only when the value differs from getValue(), using null-safe equality, so
        // observers see changes only; two capability events that both give type 1 post once.
        if (!Intrinsics.areEqual(value, getValue())) {
            super.postValue(value);
        }
    }

    @Override
    public ConnectivityManager.NetworkCallback createNetworkCallback() {
        // This callback turns every capability change into a type without checking which
        // capabilities are present.
        setConnectivityManagerCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                super.onCapabilitiesChanged(network, networkCapabilities);
                int type = NetworkTypes.INSTANCE.getTypeFromCapabilities(networkCapabilities);
                AppLogger2.logError("TAG", "onCapabilitiesChanged: " + type, null, 4, null);
                NetworkTypeLiveData.this.postValue(type);
            }

            @Override
            public void onLost(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                // -1 is posted on loss whatever type was held before.
                NetworkTypeLiveData.this.postValue(-1);
            }
        });
        return getConnectivityManagerCallback();
    }

    public ConnectivityManager.NetworkCallback createDefaultNetworkCallback() {
        // Fails fast with IllegalAccessError below API 23 instead of building the callback.
        if (Build.VERSION.SDK_INT < 23) {
            throw new IllegalAccessError("Accessing wrong API version");
        }
        setConnectivityManagerCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
                // Unlike createNetworkCallback, updates lacking either capability code 12 or 16
                // are ignored and leave the value as it was.
                if (networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16)) {
                    int type = NetworkTypes.INSTANCE.getTypeFromCapabilities(networkCapabilities);
                    AppLogger2.logError("TAG", "onCapabilitiesChanged: " + type, null, 4, null);
                    NetworkTypeLiveData.this.postValue(type);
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
    public void prepare() {
        // Seeds the value from a direct query, so a type is available without waiting for a
        // callback event.
        postValue(NetworkTypeHelper.getNetworkType(getContext()));
    }
}
