/*
 * Keeps the process-wide workspace type in a static field, which stays Default until
 * initLauncherWorkspaceType reads the saved preference. That initializer must run with a Context
 * before the getter reflects the stored choice. The two style checks combine the current type with
 * device checks, so they depend on the same order.
 */
package com.android.launcher3;

import galbetor.DeviceChecks;
import galbetor.LauncherPreferences;

import android.content.Context;

import com.ixrazo.launcher.preference.LauncherPrefs;

public class WorkspaceTypeManager {
    private static WorkspaceType sWorkspaceType = WorkspaceType.Default;

    public static WorkspaceType getWorkspaceType() {
        return sWorkspaceType;
    }

    /**
     * The full-screen workspace (every app on the desktop, no drawer) takes the look of the
     * phone maker's own launcher on Oppo and Xiaomi phones.
     */
    public static boolean isLauncherStyleOppo() {
        return sWorkspaceType == WorkspaceType.FullScreen && DeviceChecks.isOppo();
    }

    public static boolean isLauncherStyleXiaomi() {
        return sWorkspaceType == WorkspaceType.FullScreen && DeviceChecks.isXiaomi();
    }

    public static void initLauncherWorkspaceType(Context context) {
        LauncherPreferences generalPrefs = LauncherPrefs.getInstance(context).getGeneralPrefs();
        WorkspaceType workspaceType = generalPrefs.getDefaultScreenType();
        // A saved Default or FullScreen is used as it is. Only a saved UNSPECIFIC falls through to
        // the device and new-user branches below.
        if (workspaceType != WorkspaceType.UNSPECIFIC) {
            sWorkspaceType = workspaceType;
        } else if (!DeviceChecks.isVivo()) {
            sWorkspaceType = WorkspaceType.Default;
            generalPrefs.setDefaultScreenType(workspaceType);
        } else if (LauncherPrefs.getInstance(context).getDefaultLauncherPrefs().isNewUser()) {
            sWorkspaceType = WorkspaceType.Default;
            generalPrefs.setDefaultScreenType(workspaceType);
        } else {
            sWorkspaceType = WorkspaceType.FullScreen;
            String message = "init launcher to " + sWorkspaceType.name();
            generalPrefs.setDefaultScreenType(sWorkspaceType);
        }
    }
}
