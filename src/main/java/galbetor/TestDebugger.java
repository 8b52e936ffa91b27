/*
 * Singleton that, once init is called, listens for two test broadcasts on the global context. One
 * broadcast sets a flag that disables the ads cache; the other opens a platform's debug screen.
 * Both effects apply only while the ad SDK reports test ads, because isDisableAdsCache and
 * showDebugger each check isTestAd. The only platform handled is applovin, whose mediation
 * debugger is reached by reflection on AppLovinSdk.
 */
package galbetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renrafen.lib.config.GlobalConfig;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.AmberAdSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TestDebugger {
    /**
     * Guarded by the synchronized init so the receiver is registered at most once.
     */
    private volatile boolean initialized;
    private static final TestDebugger instance = new TestDebugger();
    private static final String TAG = TestDebugger.class.getSimpleName();
    /**
     * Set only from the global_configuration broadcast, and stays false until one carrying the
     * extra arrives.
     */
    private boolean disableAdsCache;

    private TestDebugger() {

    }

    public static TestDebugger getInstance() {
        return instance;
    }

    private void showDebugger(Context context, String name) {
        if (context == null) {
            return;
        }
        if (!AmberAdSdk.getInstance().isTestAd()) {
            return;
        }

        try {
            // A null platform name is mapped to the empty string, so the switch takes the default
            // branch instead of throwing.
            switch (name == null ? "" : name) {
                case "applovin":
                    String sdkVersion = AppLovinSdk.VERSION;
                    // Look up the SDK instance and its mediation debugger by reflection
                    Method getInstanceMethod = AppLovinSdk.class.getDeclaredMethod("getInstance", Context.class);
                    Method showMediationDebuggerMethod = AppLovinSdk.class.getDeclaredMethod("showMediationDebugger");
                    // For a static method, reflection ignores the receiver passed here. The SDK
                    // instance returned then becomes the receiver for showMediationDebugger.
                    Object appLovinSdk = getInstanceMethod.invoke(AppLovinSdk.class, context);
                    showMediationDebuggerMethod.invoke(appLovinSdk);
                    AdLogger.config(TAG + "=> show applovin debugger");
                    break;
                default:
                    AdLogger.config(TAG + "=> no platform specified");
                    break;
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Reflection failures are logged and swallowed, so they do not propagate out of the
            // receiver.
            e.printStackTrace();
            AdLogger.logSevere(TAG + "=> some error occurred when show debugger", e);
        }
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Both actions share one filter and one receiver, which tells them apart by action string.
        final IntentFilter filter = new IntentFilter("com.lanbelor.ads.test.global_configuration");
        filter.addAction("com.lanbelor.ads.test.show_debugger");
        // Registered on the global application context and never unregistered in this class.
        GlobalConfig.getInstance().getGlobalContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                final String action = intent.getAction();
                if ("com.lanbelor.ads.test.global_configuration".equals(action)) {
                    // The flag changes only when the extra is present; a broadcast without it
                    // keeps the previous value.
                    if (intent.hasExtra("disable_ads_cache")) {
                        disableAdsCache = intent.getBooleanExtra("disable_ads_cache", false);
                        AdLogger.info(TAG + "=>isDisableAdsCacheMode:" + disableAdsCache);
                    }
                } else if ("com.lanbelor.ads.test.show_debugger".equals(action) && intent.hasExtra("platform")) {
                    // A show_debugger broadcast without a platform extra is ignored.
                    String name = intent.getStringExtra("platform");
                    showDebugger(context, name);
                }
            }
        }, filter);
    }

    public boolean isDisableAdsCache() {
        // If the ads is niot test mode, cannot disable cahce.
        return AmberAdSdk.getInstance().isTestAd() && disableAdsCache;
    }
}
