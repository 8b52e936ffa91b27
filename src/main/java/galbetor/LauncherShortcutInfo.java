package galbetor;

import android.annotation.TargetApi;
import android.content.pm.ShortcutInfo;
import android.os.Build;

/**
 * A deep shortcut of an app (Android 7.1+), as the launcher's app-change callbacks pass them on.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public class LauncherShortcutInfo {
    private final ShortcutInfo mShortcutInfo;

    public LauncherShortcutInfo(ShortcutInfo shortcutInfo) {
        mShortcutInfo = shortcutInfo;
    }

    public ShortcutInfo getShortcutInfo() {
        return mShortcutInfo;
    }

    public String getId() {
        return mShortcutInfo.getId();
    }

    public String getPackage() {
        return mShortcutInfo.getPackage();
    }
}
