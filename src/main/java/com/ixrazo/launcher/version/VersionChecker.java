/*
 * For each AppVersion constant, its tCount decides whether t(context) is called. At 0 it is never
 * called and at -2 it is always called. At -1 it is called when whetherDisplay is false. At 1 it
 * is called only when the constant's versionCode equals the installed code and whetherDisplay is
 * false. Any other tCount is ignored.
 */
package com.ixrazo.launcher.version;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionChecker {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 1 when the package lookup fails, so in that case a case-1 entry with
        // versionCode 1 would match.
        return 1;
    }

    public static void checkVersions(Context context) {
        for (AppVersion appVersion : AppVersion.values()) {
            switch (appVersion.tCount) {
                case 0:
                    // Nothing to show
                    break;
                case -1:
                    if (!appVersion.whetherDisplay(context)) {
                        appVersion.t(context);
                    }
                    break;
                case -2:
                    appVersion.t(context);
                    break;
                case 1:
                    if (appVersion.versionCode == getVersionCode(context)) {
                        if (!appVersion.whetherDisplay(context)) {
                            appVersion.t(context);
                        }
                    }
                    break;
            }
        }
    }
}
