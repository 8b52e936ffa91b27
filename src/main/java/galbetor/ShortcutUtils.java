/*
 * Checks whether a launcher item list holds a given shortcut, either directly or among any item's
 * direct children. It also checks whether the device runs one of four vendor ROMs.
 */
package galbetor;

import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.renrafen.velrevel.base.model.utils.RomUtils;

import java.util.List;

public abstract class ShortcutUtils {

    /**
     * Searches two levels only, the top items and their immediate children, comparing shortcuts by
     * reference. Null children are skipped, and the method returns false when nothing matches.
     */
    public static boolean containsShortcut(List items, LauncherShortcut.Shortcut shortcut) {
        for (LauncherItem launcherItem : (List<LauncherItem>) items) {
            if (launcherItem.getShortcut() == shortcut) return true;
            if (launcherItem.getItems() != null) {
                for (LauncherItem item1 : (List<LauncherItem>) launcherItem.getItems()) {
                    if (item1 != null && item1 .getShortcut() == shortcut) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isAnyOptionEnabled() {
        // True when any one of the four ROM checks passes.
        return RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo() || RomUtils.isEmui();
    }
}
