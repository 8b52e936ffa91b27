/*
 * Logs analytics events when the desktop, app lock or home screen opens, and attaches the current
 * VPN state to home opens.
 */
package com.calculator.velrevel.launcher;

import galbetor.Analytics;
import galbetor.AppUtils2;

import java.util.HashMap;

public class HomeTracker {

    private final LauncherPrefs prefs = new LauncherPrefs();

    public static void reportDesktopOpen() {
        Analytics.logEvent("desktop_apps_open");
    }

    public void reportAppLockOpen() {
        Analytics.logEvent("applock_open");
    }

    public void reportHomeOpen() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("vpn", AppUtils2.isVpnConnected() + "");
        // The first-open branch logs its event without the vpn map, while app_open_launcher
        // carries the map on both branches.
        if (prefs.isFirstOpenHome()) {
            prefs.clearFirstOpenHome();
            Analytics.logEvent("first_open_home_pv");
        } else {
            Analytics.logEventWithParams("app_open_home_pv", map);
        }
        Analytics.logEventWithParams("app_open_launcher", map);
    }
}
