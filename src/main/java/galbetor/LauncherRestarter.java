/*
 * Offers two static hooks. The first flags the launcher application as needing a reboot and
 * records whether preferences should sync. The second kills the current process.
 */
package galbetor;

import android.os.Process;

import com.android.launcher3.LauncherApplication;

public abstract class LauncherRestarter {
    public static void scheduleReboot(boolean shouldSyncPreference, String tag) {
        LauncherApplication.setNeedReboot(true);
        LauncherApplication.sShouldSyncPreference = shouldSyncPreference;
    }

    public static void exitProcess() {
        UiUtilsKt.isDebuggable();
        Process.killProcess(Process.myPid());
    }
}
