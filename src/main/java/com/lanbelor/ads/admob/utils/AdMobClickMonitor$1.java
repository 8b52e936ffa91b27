/*
 * Lifecycle observer that runs the monitor's clickCallback when the host pauses while suppression
 * is off and the screen is on and unlocked; each start clears suppression.
 */
package com.lanbelor.ads.admob.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class AdMobClickMonitor$1 implements LifecycleObserver {

    AdMobClickMonitor monitor;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (!monitor.suppressed) {
            if (monitor.isScreenOn() && !monitor.isKeyguardLocked()) {
                monitor.clickCallback.run();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        monitor.suppressed = false;
    }
}
