package com.calculator.velrevel;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

/**
 * Host part: Robolectric's WifiP2pManager shadow has no cancelConnect, so the framework's own method reached the
 * system service channel a host lacks (NullPointerException when transfer's screens leave). With no connect pending,
 * a device answers the listener with success; this does the same, on the main looper as the shadow's other calls.
 */
@Implements(WifiP2pManager.class)
public class ShadowP2pCancelConnect extends ShadowWifiP2pManager {
    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }
    }
}
