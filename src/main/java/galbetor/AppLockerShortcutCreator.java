/*
 * Adds an app-locker shortcut to the desktop at the first free cell, unless the desktop list
 * already holds one. It returns the added items and also appends them to the caller's desktop
 * list.
 */
package galbetor;

import android.content.Context;
import android.graphics.Point;

import androidx.core.util.Pair;

import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.List;

public class AppLockerShortcutCreator implements ShortcutProvider {
    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    public List<LauncherItem> buildShortcuts(
            Context context,
            LauncherActionRegistry actionRegistry,
            ShortcutRegistry shortcutRegistry,
            WidgetRegistry widgetRegistry,
            LauncherItemManager launcherItemManager,
            List<LauncherItem> desktopItems,
            List<LauncherItem> hotSeatItems) {
        List<LauncherItem> result = new ArrayList();
        // Returns the empty list so a second app-locker shortcut is never placed.
        if (ShortcutUtils.containsShortcut(desktopItems, LauncherShortcut.Shortcut.APP_LOCKER)) {
            return result;
        }
        // The occupancy grids come from the current desktop items. The Integer half of the pair
        // and the Point's x and y become the position arguments of createShortcut.
        Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(desktopItems));
        LauncherShortcut launcherShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.APP_LOCKER);
        result.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, firstFreeCell.first, firstFreeCell.second.x, firstFreeCell.second.y, launcherShortcut.getShortcut(), null, true, false));
        // Appending to the caller's list means a later containsShortcut check on that same list
        // takes the early return.
        desktopItems.addAll(result);
        return result;
    }
}
