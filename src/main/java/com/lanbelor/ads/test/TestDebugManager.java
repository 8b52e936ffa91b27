/*
 * Test-mode debug hooks driven by broadcasts. registerReceiver3 registers one receiver on the
 * global context for two actions. global_configuration sets a disable-ads-cache flag, and
 * show_debugger opens a platform's debugger by name. Both take effect only while AmberAdSdk
 * reports test ads. The AppLovin debugger is reached through reflection, so there is no
 * compile-time dependency on that SDK.
 */
package com.lanbelor.ads.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import galbetor.AdLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TestDebugManager {

    private static final String TAG = "OooO00o";

    private static final TestDebugManager INSTANCE = new TestDebugManager();

    /**
     * Guards registerReceiver3 so the receiver is registered at most once; the method is also
     * synchronized.
     */
    private volatile boolean receiverRegistered;

    /**
     * Last value received in a global_configuration broadcast; it starts false and is read only
     * through isDisableAdsCacheMode.
     */
    private boolean disableAdsCacheMode;

    private TestDebugManager() {

    }

    public static TestDebugManager getInstance() {
        return INSTANCE;
    }

    private void showDebugger(Context context, String name) {
        if (context == null) {
            return;
        }
        if (!AmberAdSdk.getInstance().isTestAd()) {
            return;
        }

        try {
            // A null name is mapped to "" because switching on a null String throws; it then falls
            // to the default branch.
            switch (name == null ? "" : name) {
                case "applovin": {
                    Class appLovinSdk = Class.forName("com.applovin.sdk.AppLovinSdk");
                    Method getInstance = appLovinSdk.getDeclaredMethod("getInstance", Context.class);
                    Method showMediationDebugger = appLovinSdk.getDeclaredMethod("showMediationDebugger");
                    // getInstance is static, so the object passed as receiver is ignored; only the
                    // context argument matters.
                    Object appLovinSdkObj = getInstance.invoke(appLovinSdk, context);
                    showMediationDebugger.invoke(appLovinSdkObj);
                    AdLog.config(TAG + "=> show applovin debugger");
                    break;
                }
                default:
                    AdLog.config(TAG + "=> no platform specified");
                    break;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            AdLog.logConfig(TAG + "=> some error occurred when show debugger", e);
        }
    }


    public synchronized void registerReceiver3() {
        if (receiverRegistered) {
            return;
        }
        // The flag is set before registering, so if registerReceiver throws, a later call does not
        // retry.
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter("com.lanbelor.ads.test.global_configuration");
        filter.addAction("com.lanbelor.ads.test.show_debugger");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if ("com.lanbelor.ads.test.global_configuration".equals(action)) {
                    // The hasExtra check makes a broadcast without the extra keep the current
                    // value instead of resetting it to the default false.
                    if (intent.hasExtra("disable_ads_cache")) {
                        disableAdsCacheMode = intent.getBooleanExtra("disable_ads_cache", false);
                        AdLog.info(TAG + "=>isDisableAdsCacheMode:" + disableAdsCacheMode);
                    }
                } else if ("com.lanbelor.ads.test.show_debugger".equals(action)) {
                    if (intent.hasExtra("platform")) {
                        String name = intent.getStringExtra("platform");
                        showDebugger(context, name);
                    }
                }

            }
        };
        GlobalConfig.getInstance().getGlobalContext().registerReceiver(broadcastReceiver, filter);
    }

    public boolean isDisableAdsCacheMode() {
        // The stored flag counts only in test mode. For example, if a broadcast set it to true but
        // isTestAd is false, this returns false.
        return AmberAdSdk.getInstance().isTestAd()
                && disableAdsCacheMode;
    }
}
