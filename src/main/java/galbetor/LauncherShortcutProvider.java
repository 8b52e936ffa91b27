/*
 * Adds extra shortcuts to the default launcher desktop. A file manager shortcut is added, and
 * below Android Q an app lock shortcut too, each only when defaultItems lacks it. Free positions
 * come from occupancy grids built once from defaultItems. Each new item gets the pair's first
 * value and the x and y of the cell found by findFirstFreeCell. The new items are appended to
 * defaultItems and also returned on their own list.
 */
package galbetor;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import androidx.core.util.Pair;

import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.List;

public class LauncherShortcutProvider implements ShortcutProvider {

    @Override
    public List<LauncherItem> buildShortcuts(Context context, LauncherActionRegistry actionRegistry,
                                                 ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry,
                                                 LauncherItemManager itemManager, List<LauncherItem> defaultItems,
                                                 List<LauncherItem> existingDesktopItems) {
        List<LauncherItem> shortcutItems = new ArrayList<>();

        // The grids are built before any item is added, and both lookups below read these same
        // grids.
        List desktopMatrices = ViewUtils2.buildOccupancyGrids(defaultItems);

        // add file manager shortcut on default desktop
        if (!ShortcutUtils.containsShortcut(defaultItems, LauncherShortcut.Shortcut.FILE_MANAGER)) {
            Pair<Integer, Point> itemPair = ViewUtils2.findFirstFreeCell(desktopMatrices);
            LauncherShortcut fileManagerShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.FILE_MANAGER);
            // The shortcut passed in is getShortcut() of the entry the registry finds for
            // FILE_MANAGER.
            shortcutItems.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, itemPair.first, itemPair.second.x,
                    itemPair.second.y, fileManagerShortcut.getShortcut(), null, true, false));
        }

        // add AppLock shortcut on default desktop
        if (!ShortcutUtils.containsShortcut(defaultItems, LauncherShortcut.Shortcut.APP_LOCKER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Pair<Integer, Point> itemPair = ViewUtils2.findFirstFreeCell(desktopMatrices);
            LauncherShortcut applockShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.APP_LOCKER);
            shortcutItems.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, itemPair.first, itemPair.second.x,
                    itemPair.second.y, applockShortcut.getShortcut(), null, true, false));
        }
        // This changes the caller's list, so defaultItems afterwards holds the original items plus
        // every item that is returned.
        defaultItems.addAll(shortcutItems);
        return shortcutItems;
    }


    @Override
    public int getVersion() {
        return 2;
    }
}
