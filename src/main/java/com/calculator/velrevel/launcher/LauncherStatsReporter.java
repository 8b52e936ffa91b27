package com.calculator.velrevel.launcher;

import galbetor.EventTracker;
import galbetor.NetworkStatus;

import java.util.HashMap;
import java.util.Map;

public class LauncherStatsReporter {
    private final FirstOpenStore firstOpenStore = new FirstOpenStore();

    /**
     * The first home open sends first_open_home_pv without the vpn parameter and marks it handled.
     * Later opens send app_open_home_pv with it. app_open_launcher is sent every time.
     */
    public void reportHomeOpen() {
        Map<String, String> params = new HashMap<>();
        params.put("vpn", "" + NetworkStatus.isVpnConnected());
        if (firstOpenStore.isFirstOpen()) {
            firstOpenStore.markFirstOpenHandled();
            EventTracker.track("first_open_home_pv");
        } else {
            EventTracker.trackWithParams("app_open_home_pv", params);
        }
        EventTracker.trackWithParams("app_open_launcher", params);
    }

    public static void reportDesktopAppsOpen() {
        EventTracker.track("desktop_apps_open");
    }

    public void reportAppLockOpen() {
        EventTracker.track("applock_open");
    }
}
