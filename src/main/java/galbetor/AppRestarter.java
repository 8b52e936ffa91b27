/*
 * Flags the launcher application as needing a reboot, optionally forcing a preference sync, and
 * can kill the current process at once.
 */
package galbetor;

import android.os.Process;

import com.android.launcher3.LauncherApplication;

public class AppRestarter {

    public static void markRebootRequired(boolean forceCommit, String tag) {
        LauncherApplication.setNeedReboot(true);
        LauncherApplication.sShouldSyncPreference = forceCommit;
    }

    public static void killAppProcess() {
        UiUtils.isDebuggable();
        final int pid = Process.myPid();
        Process.killProcess(pid);

    }
}
