/*
 * Adds a download manager shortcut to the desktop unless the existing launcher items already
 * contain one. buildShortcuts returns only the items it creates, which is an empty list when the
 * shortcut is already there. It also appends those items to the caller's existingLauncherItems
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

public class DownloadManagerShortcutProvider implements ShortcutProvider {

    @Override
    public int getVersion() {
        return 9;
    }

    @Override
    public List buildShortcuts(Context context, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager launcherItemManager, List existingLauncherItems, List existingWidgetItems) {
        List newLauncherItems = new ArrayList<>();

        // This early return makes repeated calls harmless: once the shortcut exists, nothing is
        // placed and the caller's list is left unchanged.
        if (ShortcutUtils.containsShortcut(existingLauncherItems, LauncherShortcut.Shortcut.DOWNLOAD_MANAGER)) {
            return newLauncherItems;
        }

        // Occupancy is computed from the existing items before the new one is added. The pair's
        // first value is passed straight to createShortcut, and the second holds the x and y cell
        // coordinates.
        Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(existingLauncherItems));

        LauncherShortcut find = shortcutRegistry.find(LauncherShortcut.Shortcut.DOWNLOAD_MANAGER);

        LauncherItem launcherItem = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, firstFreeCell.first, firstFreeCell.second.x, firstFreeCell.second.y, find.getShortcut(), null, true, false);
        newLauncherItems.add(launcherItem);
        // This mutates the caller's list, so it must be modifiable, and later reads of it will
        // include the new shortcut.
        existingLauncherItems.addAll(newLauncherItems);
        return newLauncherItems;
    }
}
