/*
 * Holds the callback and suppression flag read by its lifecycle observer, and asks the system for
 * screen-on and keyguard state through the stored context.
 */
package com.lanbelor.ads.admob.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class AdMobClickMonitor {

    private Context context;
    Runnable clickCallback;
    boolean suppressed;

    final boolean isKeyguardLocked() {
        return ((KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    final boolean isScreenOn() {
        return ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }
}
