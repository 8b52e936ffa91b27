/*
 * Reads the installed version code and runs actions for the AppVersion values, choosing for each
 * entry by its tCount.
 */
package com.ixrazo.launcher.vct;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionChecker {
    /**
     * Looks up this package's own PackageInfo; if the lookup fails, it prints the stack trace and
     * returns 1.
     */
    public static int getVersionCode(Context mContext){
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static void checkVersions(Context action){
        AppVersion[] appVersions = AppVersion.values();

        // tCount 0 skips the entry. -1 calls t unless whetherDisplay returns true, and -2 always
        // calls t. 1 acts like -1, but only when the entry's versionCode equals the installed one.
        // Any other value is skipped.
        for(AppVersion appVersion : appVersions){
            int tCount = appVersion.tCount;
            if (tCount == 0) {
                continue;
            } else if (tCount == -1) {
                if (!appVersion.whetherDisplay(action)) {
                    appVersion.t(action);
                }
            } else if (tCount == -2) {
                appVersion.t(action);
            } else if (tCount == 1) {
                // The installed version code is looked up again for each entry with tCount 1.
                if (appVersion.versionCode == getVersionCode(action)) {
                    if (!appVersion.whetherDisplay(action)) {
                        appVersion.t(action);
                    }
                }
            }
        }
    }
}
