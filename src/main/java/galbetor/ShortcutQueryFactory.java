/*
 * Returns a new, empty LauncherApps.ShortcutQuery on every call.
 */
package galbetor;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueryFactory {

    public static LauncherApps.ShortcutQuery createShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }
}
