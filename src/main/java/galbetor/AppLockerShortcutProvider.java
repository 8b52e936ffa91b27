/*
 * Builds at most one app locker desktop shortcut and places it in the first free cell found across
 * the existing pages. Nothing is built when any option flag is set or when the pages already hold
 * that shortcut.
 */
package galbetor;

import android.content.Context;
import android.graphics.Point;

import androidx.core.util.Pair;

import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;

import java.util.ArrayList;
import java.util.List;

public class AppLockerShortcutProvider implements ShortcutProvider {
    @Override
    public int getVersion() {
        return 3;
    }

    @Override
    public List buildShortcuts(Context context, com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry widgetRegistry, LauncherItemManager launcherItemManager, List pages, List folders) {
        // Both early exits return this empty list, so callers always get a non-null list.
        List newShortcuts = new ArrayList<>();
        if (ShortcutUtils.isAnyOptionEnabled()) {
            return newShortcuts;
        }
        if (ShortcutUtils.containsShortcut(pages, LauncherShortcut.Shortcut.APP_LOCKER)) {
            return newShortcuts;
        }
        // The occupancy grids come from the current pages. In the result, first is the page index
        // and second holds the x and y cell used below.
        Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(pages));
        LauncherShortcut launcherShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.APP_LOCKER);
        newShortcuts.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, firstFreeCell.first, firstFreeCell.second.x, firstFreeCell.second.y, launcherShortcut.getShortcut(), null, true, false));
        // The new item is also appended to the caller's pages list, so it appears there as well as
        // in the returned list.
        pages.addAll(newShortcuts);
        return newShortcuts;
    }
}
