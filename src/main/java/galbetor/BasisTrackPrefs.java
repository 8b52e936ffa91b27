/*
 * Reads and writes install-lifecycle boolean flags in the preferences file named basis_track,
 * using the inherited getBoolean3 and putBoolean2 accessors with a default for each key. The
 * reinstall-guide check combines a one-shot flag, the install time and the first-open flag. The
 * new-space-flow update depends on the second reinstall flag and on a database file existing.
 */
package galbetor;

import com.renrafen.lib.appusage.AppUseInfo;

import java.io.File;

public final class BasisTrackPrefs extends BaseSharedPrefs {
    public final void markFirstOpenDone() {
        putBoolean2("is_first_open", false);
    }

    public final boolean shouldShowReinstallGuide() {
        // Defaults to true, so the first call on a fresh store counts as a possible reinstall.
        boolean isReinstall = getBoolean3("first_check_reinstall", true);
        // 3600000 ms is one hour, so an install 30 minutes ago passes this check and one two hours
        // ago does not.
        boolean clearData = SystemClock2.now() - AppUseInfo.getInstance().getInstallTime() < 3600000;
        if (isReinstall && clearData) {
            // Cleared whenever both checks pass, even when isFirstOpen is false, so later calls
            // within the hour return false.
            putBoolean2("first_check_reinstall", false);
        }
        return isReinstall && clearData && isFirstOpen();
    }

    @Override
    public String getPrefsName() {
        return "basis_track";
    }



    public final boolean isFirstOpen() {
        return getBoolean3("is_first_open", true);
    }

    public final boolean isNeedNewSpaceFlow() {
        return getBoolean3("need_new_space_flow", false);
    }

    public final void setNeedNewSpaceFlow(boolean needNewSpaceFlow) {
        putBoolean2("need_new_space_flow", needNewSpaceFlow);
    }

    /**
     * False always clears the flag. True sets it only when the second reinstall check passed and
     * VelreVel.db exists; otherwise the stored value is left unchanged.
     */
    public final void updateNeedNewSpaceFlow(boolean needNewSpaceFlow) {
        if (!needNewSpaceFlow) {
            putBoolean2("need_new_space_flow", false);
        } else if (isSecCheckReinstall() && new File(StoragePaths.getRootDbPath("VelreVel.db")).exists()) {
            putBoolean2("need_new_space_flow", true);
        }
    }

    public final boolean isReinstallUser() {
        return getBoolean3("is_reinstall_user", false);
    }

    public final void setReinstallUser(boolean reinstallUser) {
        putBoolean2("is_reinstall_user", reinstallUser);
    }

    public final boolean isSecCheckReinstall() {
        return getBoolean3("sec_check_reinstall", false);
    }

    public final void setSecCheckReinstall(boolean secCheckReinstall) {
        putBoolean2("sec_check_reinstall", secCheckReinstall);
    }

    public final boolean isRestartCreateNewSpace() {
        return getBoolean3("restart_create_new_space", false);
    }

    public final void setRestartCreateNewSpace(boolean restartCreateNewSpace) {
        putBoolean2("restart_create_new_space", restartCreateNewSpace);
    }
}
