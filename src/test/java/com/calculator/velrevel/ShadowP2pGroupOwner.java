package com.calculator.velrevel;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;

/**
 * Host part of the start command's phone: Wi-Fi Direct forms the group the app creates, as a phone does. createGroup
 * succeeds with the asked name and passphrase (or ones the phone makes up), this phone owns the group at loopback (where
 * the app's own server listens on this host), the system's connection-changed broadcast reports it, and
 * requestGroupInfo and requestConnectionInfo answer with it; removeGroup ends it.
 */
@Implements(WifiP2pManager.class)
public class ShadowP2pGroupOwner extends ShadowP2pCancelConnect {
    private static WifiP2pGroup group;
    private static WifiP2pInfo info = new WifiP2pInfo();

    @Implementation
    protected void createGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        form(null, listener);
    }

    @Implementation
    protected void createGroup(WifiP2pManager.Channel c, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        form(config, listener);
    }

    private static void form(WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        group = new WifiP2pGroup();
        ReflectionHelpers.callInstanceMethod(group, "setNetworkName", ClassParameter.from(String.class,
                config != null && config.getNetworkName() != null ? config.getNetworkName() : "DIRECT-7a-Phone"));
        ReflectionHelpers.callInstanceMethod(group, "setPassphrase", ClassParameter.from(String.class,
                config != null && config.getPassphrase() != null ? config.getPassphrase() : "5c1e8d2a"));
        ReflectionHelpers.callInstanceMethod(group, "setIsGroupOwner", ClassParameter.from(boolean.class, true));
        info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) main.post(listener::onSuccess);
        main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, new WifiP2pInfo(info))
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, new WifiP2pGroup(group))));
    }

    @Implementation
    protected void requestGroupInfo(WifiP2pManager.Channel c, WifiP2pManager.GroupInfoListener listener) {
        WifiP2pGroup now = group;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGroupInfoAvailable(now));
    }

    @Implementation
    protected void requestConnectionInfo(WifiP2pManager.Channel c, WifiP2pManager.ConnectionInfoListener listener) {
        WifiP2pInfo now = new WifiP2pInfo(info);
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnectionInfoAvailable(now));
    }

    @Implementation
    protected void removeGroup(WifiP2pManager.Channel c, WifiP2pManager.ActionListener listener) {
        group = null;
        info = new WifiP2pInfo();
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
