/*
 * Adds the HIDE_APPS shortcut to the desktop at most once. If existingItems already contains it,
 * an empty list comes back. Otherwise the first free cell is found from occupancy grids built over
 * existingItems, and one shortcut item is created there. The new item is also appended to
 * existingItems, so code that later reads that list sees the cell as taken.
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

/**
 * Provides the "Hide Apps" desktop shortcut.
 */
public class TorneDorShortcutProvider implements LauncherItemFactory {
    @Override
    public List<LauncherItem> buildLauncherItems(Context context, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, DesktopItemManager itemManager, List<LauncherItem> existingItems, List<LauncherItem> otherItems) {
        ArrayList result = new ArrayList();
        if(ShortcutUtils.containsShortcut(existingItems, LauncherShortcut.Shortcut.HIDE_APPS)) {
            return ((List<LauncherItem>)result);
        }
        Pair free = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(existingItems));
        // The Integer in free.first and the x and y of the Point in free.second become the item's
        // position; the shortcut comes from the HIDE_APPS registry entry.
        LauncherItem item = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, ((int)(((Integer)free.first))), ((Point) free.second).x, ((Point) free.second).y, shortcutRegistry.find(LauncherShortcut.Shortcut.HIDE_APPS).getShortcut(), null, true, false);
        result.add(item);
        // The caller's list is changed in place, besides being returned as the one-item result.
        existingItems.addAll(result);
        return ((List<LauncherItem>)result);
    }

    @Override
    public int getVersion() {
        return 11;
    }
}
