/*
 * Build step that adds a recycle shortcut to the desktop unless the current items already hold
 * one. It finds the first free cell from occupancy grids built over the current items, creates the
 * shortcut there, and appends it to both the returned list and the caller's current list, so later
 * steps see that cell taken.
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

public class WorkspaceShortcutHandler implements ShortcutProvider {

    @Override
    public List buildShortcuts(Context context, LauncherActionRegistry actionRegistry,
            ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry,
                               LauncherItemManager itemManager, List currentItems, List addedItems) {
        ArrayList newItems = new ArrayList();
        if (ShortcutUtils.containsShortcut(currentItems, LauncherShortcut.Shortcut.RECYCLE)) {
            // Returns an empty list rather than null, so the caller can addAll it unconditionally.
            return newItems;
        } else {
            Pair freeCell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(currentItems));
            LauncherShortcut recycleShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.RECYCLE);
            newItems.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, (Integer) freeCell.first, ((Point) freeCell.second).x, ((Point) freeCell.second).y, recycleShortcut.getShortcut(), null, true, false));
            currentItems.addAll(newItems);
            return newItems;
        }
    }

    @Override
    public int getVersion() {
        // HomeItemsBuilder runs this step after lower versions, and only while the stored init
        // version is below 7.
        return 7;
    }
}
