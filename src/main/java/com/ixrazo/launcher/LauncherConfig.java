package com.ixrazo.launcher;

import com.android.launcher3.LauncherApplication;

/**
 * Names of the launcher's own components that depend on the app's package.
 */
public final class LauncherConfig {

    private LauncherConfig() {
    }

    /** Authority of com.android.launcher3.LauncherProvider, as the manifest declares it. */
    public static String getProviderAuthority() {
        return LauncherApplication.getAppContext().getPackageName() + ".launcher3.settings";
    }
}
