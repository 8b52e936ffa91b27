/*
 * Supplies the HIDE_APPS shortcut for the desktop. buildShortcuts returns an empty list if the
 * desktop shortcuts already contain one. Otherwise it builds occupancy grids from those shortcuts
 * and takes the first free cell. It then creates a desktop item there from the registry's
 * shortcut. The new item is appended both to the returned list and to the caller's desktop list.
 * getVersion always reports 11.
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

public class TorneDorShortcutAction implements ShortcutProvider {

    /**
     * Adds the hide-apps shortcut to the first free desktop cell unless it is already present.
     */
    @Override
    public List buildShortcuts(Context context, LauncherActionRegistry launcherActionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager launcherItemManager, List desktopShortcuts, List popupShortcuts) {
        List result = new ArrayList();
        LauncherShortcut.Shortcut torneDorType = LauncherShortcut.Shortcut.HIDE_APPS;

        if (ShortcutUtils.containsShortcut(desktopShortcuts, torneDorType)) {
            return result;
        }
        // The pair holds an Integer, used as the item's first position argument, and a Point whose
        // x and y give the cell.
        Pair occupiedLocation = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(desktopShortcuts));

        LauncherShortcut shortcut = shortcutRegistry.find(torneDorType);
        Object torneDorShortcutItem = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, ((Integer) occupiedLocation.first).intValue(), ((Point) occupiedLocation.second).x, ((Point) occupiedLocation.second).y, shortcut.getShortcut(), null, true, false);
        result.add(torneDorShortcutItem);
        // Adding the item to the caller's list means a later call with the same list finds the
        // shortcut and returns an empty list.
        desktopShortcuts.addAll(result);
        return result;
    }

    @Override
    public int getVersion() {
        return 11;
    }
}
