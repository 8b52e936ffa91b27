/*
 * Runs a callback when the whole app goes to the background for a reason other than the Home or
 * Recents key, the screen turning off or the lock screen. A broadcast receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS sets a shared flag when the reason extra is "homekey" or
 * "recentapps". A process-wide lifecycle observer reads that flag on ON_PAUSE and clears it on
 * ON_START. Both listeners are registered in the constructor and stay active until recycle() is
 * called.
 */
package com.dorroto.sdk.amberadsdk.admob.utils;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Arrays;
import java.util.List;

public class AdMobClickMonitor {

    private static final String TAG = "AdMobClickMonitor";

    /**
     * Shared by the receiver and the lifecycle observer: set when a Home or Recents broadcast
     * arrives, cleared on the next app start, and read on pause to suppress the callback.
     */
    private boolean isHomeOrRecentPressed = false;

    private final Context mContext;

    private Runnable mCallback;

    private HomeWatcherReceiver mHomeKeyReceiver;

    public AdMobClickMonitor(@NonNull Runnable callback) {
        mContext = GlobalConfig.getInstance().getGlobalContext();
        isHomeOrRecentPressed = false;
        mHomeKeyReceiver = new HomeWatcherReceiver();
        mCallback = callback;
        mContext.registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // mLifecycleObserver is a field initializer, so it is already set when the constructor
        // body runs. Process lifecycle observers are added on the main thread, so this object
        // should be built there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mLifecycleObserver);
    }

    private boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    private boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * The null checks make repeated calls harmless; after this neither the receiver nor the
     * observer can trigger the callback.
     */
    public void recycle() {
        if (mHomeKeyReceiver != null) {
            mContext.unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
        if (mLifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(mLifecycleObserver);
            mLifecycleObserver = null;
        }
    }

    private LifecycleObserver mLifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        private void onPause() {
            // The callback fires only if no Home or Recents broadcast came since the last start
            // and the device is awake and unlocked. A pause caused by pressing Home, or by turning
            // the screen off, is therefore ignored.
            if (!isHomeOrRecentPressed && isScreenOn() && !isKeyguardLocked()) {
                mCallback.run();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onStart() {
            // Returning to the foreground resets the flag, so an earlier Home press cannot
            // suppress a later pause.
            isHomeOrRecentPressed = false;
        }
    };

    public class HomeWatcherReceiver extends BroadcastReceiver {

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        // home键
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        // 长按home键或者activity切换键
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        private HomeWatcherReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                List<String> validReason = Arrays.asList(SYSTEM_DIALOG_REASON_HOME_KEY, SYSTEM_DIALOG_REASON_RECENT_APPS);
                // A missing reason gives null, which the list does not contain, so it is ignored.
                // For example, "homekey" and "recentapps" set the flag; any other reason leaves it
                // unchanged.
                if (validReason.contains(reason)) {
                    isHomeOrRecentPressed = true;
                }
            }
        }
    }
}
