package com.android.launcher3.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

/**
 * Watches for a change of font scale or display density. The launcher's whole layout (device
 * profile, icon sizes, icon cache) is computed from them once, so it ends its process and lets
 * the system start it again with the new values.
 */
public class ConfigMonitor extends BroadcastReceiver {
    private static final String TAG = "ConfigMonitor";

    private final Context mContext;
    private final float mFontScale;
    private final int mDensity;

    public ConfigMonitor(Context context) {
        mContext = context;
        Configuration config = context.getResources().getConfiguration();
        mFontScale = config.fontScale;
        mDensity = config.densityDpi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Configuration config = context.getResources().getConfiguration();
        if (mFontScale != config.fontScale || mDensity != config.densityDpi) {
            Log.d(TAG, "Configuration changed, restarting launcher");
            unregister();
            Process.killProcess(Process.myPid());
        }
    }

    public void register() {
        mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public void unregister() {
        try {
            mContext.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // Not registered, or already unregistered by a config change.
        }
    }
}
