/*
 * Sends launcher analytics events. reportHomeOpen sends first_open_home_pv while LauncherPrefs
 * reports a first open, and clears that flag. On later calls it sends app_open_home_pv with a vpn
 * parameter instead. app_open_launcher goes out on every call.
 */
package com.calculator.velrevel.launcher;

import galbetor.Analytics;
import galbetor.AppUtils2;

import java.util.HashMap;
import java.util.Map;

public class LauncherStatsReporter {
    private final LauncherPrefs firstOpenStore = new LauncherPrefs();

    public void reportHomeOpen() {
        Map<String, String> params = new HashMap<>();
        params.put("vpn", "" + AppUtils2.isVpnConnected());
        // The flag is cleared before the event is sent. The vpn value is "true" or "false" from
        // string concatenation, and it is not attached to the first-open event.
        if (firstOpenStore.isFirstOpenHome()) {
            firstOpenStore.clearFirstOpenHome();
            Analytics.trackEvent("first_open_home_pv");
        } else {
            Analytics.trackEvent("app_open_home_pv", params);
        }
        Analytics.trackEvent("app_open_launcher", params);
    }

    public static void reportDesktopAppsOpen() {
        Analytics.trackEvent("desktop_apps_open");
    }

    public void reportAppLockOpen() {
        Analytics.trackEvent("applock_open");
    }
}
