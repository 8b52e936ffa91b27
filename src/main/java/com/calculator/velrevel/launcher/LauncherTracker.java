/*
 * Sends launcher usage events to Analytics. Opening the home screen reports either a first-open
 * event, clearing the stored first-open flag, or a repeat-open event with VPN state, then always a
 * launcher event; the other methods each send one fixed event.
 */
package com.calculator.velrevel.launcher;

import galbetor.Analytics;
import galbetor.AppUtils2;

import java.util.HashMap;

public class LauncherTracker {

    private final LauncherPrefs prefs = new LauncherPrefs();

    public void trackHomeOpen() {
        HashMap<String, String> params = new HashMap<>();
        // String concatenation stores the boolean as "true" or "false".
        params.put("vpn", "" + AppUtils2.isVpnConnected());
        if (prefs.isFirstOpenHome()) {
            prefs.clearFirstOpenHome();
            // This first-open event carries no parameters.
            Analytics.trackEvent("first_open_home_pv");
        } else {
            Analytics.trackEvent("app_open_home_pv", params);
        }
        // Sent on both branches with the same VPN parameter.
        Analytics.trackEvent("app_open_launcher", params);
    }

    public void trackAppLock() {
        Analytics.trackEvent("applock_open");
    }

    public static void trackHideAppGuideSecond() {
        Analytics.trackEvent("hideapp_guide_step_second_pv");
    }

    public static void trackHideAppGuideThird() {
        Analytics.trackEvent("hideapp_guide_step_third_pv");
    }

    public static void trackDesktopOpen() {
        Analytics.trackEvent("desktop_apps_open");
    }
}
