/*
 * Named boolean flags over BasePrefs2 storage for first open, reinstall checks and the new-space
 * flow. First open and the first reinstall check default to true, and the rest default to false.
 */
package galbetor;

import com.renrafen.lib.appusage.AppUseInfo;

import java.io.File;

public final class Preferences2 extends BasePrefs2 {

    private static final String KEY_FIRST_OPEN = "is_first_open";
    private static final String KEY_FIRST_CHECK_REINSTALL = "first_check_reinstall";
    private static final String KEY_NEED_NEW_SPACE_FLOW = "need_new_space_flow";
    private static final String KEY_RESTART_CREATE_NEW_SPACE = "restart_create_new_space";
    private static final String KEY_SEC_CHECK_REINSTALL = "sec_check_reinstall";

    public final boolean isFirstOpen() {
        return getBoolean4(KEY_FIRST_OPEN, true);
    }

    /**
     * The first-check flag is cleared the first time this runs with the install less than 3600000
     * old, so later calls return false. A first check outside that window leaves the flag set.
     * After clearFirstOpen the result is also false.
     */
    public final boolean isReinstallDetected() {
        boolean isFirstCheck = getBoolean4(KEY_FIRST_CHECK_REINSTALL, true);
        boolean isNewInstall = SystemClock2.now() - AppUseInfo.getInstance().getInstallTime() < 3600000;
        if(isFirstCheck && isNewInstall){
            putBoolean4(KEY_FIRST_CHECK_REINSTALL, false);
        }

        return isFirstCheck && isNewInstall && isFirstOpen();
    }

    public final boolean shouldRestartCreateNewSpace(){
        return getBoolean4(KEY_RESTART_CREATE_NEW_SPACE, false);
    }

    public final void clearFirstOpen() {
        putBoolean4(KEY_FIRST_OPEN, false);
    }

    public final boolean isNeedNewSpaceFlow() {
        return getBoolean4(KEY_NEED_NEW_SPACE_FLOW, false);
    }

    public final boolean isSecCheckReinstall() {
        return getBoolean4(KEY_SEC_CHECK_REINSTALL, false);
    }

    /**
     * Passing false always clears the flag. Passing true sets it only if isSecCheckReinstall holds
     * and the VelreVel.db file exists; otherwise the stored value is left unchanged.
     */
    public final void setNeedNewSpaceFlow(boolean value) {
        if (!value) {
            putBoolean4(KEY_NEED_NEW_SPACE_FLOW, false);
        } else if (isSecCheckReinstall() && new File(LockPrefs.INSTANCE.getDatabaseFilePath("VelreVel.db")).exists()) {
            putBoolean4(KEY_NEED_NEW_SPACE_FLOW, true);
        }
    }

    public final void setRestartCreateNewSpace(boolean required){
        putBoolean4(KEY_RESTART_CREATE_NEW_SPACE, required);
    }

    public final void setSecCheckReinstall(boolean reinstall) {
        putBoolean4(KEY_SEC_CHECK_REINSTALL, reinstall);
    }

    @Override
    public String applyWindowLayout() {
        return "basis_track";
    }
}
