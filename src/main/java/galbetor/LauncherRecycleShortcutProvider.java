/*
 * Factory step that places one recycle shortcut in the first free desktop cell found from the
 * current items. It returns the new items and also appends them to actualItems, so later readers
 * of that list see the cell as taken.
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
 * Adds the recycle shortcut to the desktop unless one is already there.
 */
public class LauncherRecycleShortcutProvider implements LauncherItemFactory {

    @Override
    public List<LauncherItem> buildLauncherItems(
            Context context,
            LauncherActionRegistry actionRegistry,
            ShortcutRegistry shortcutRegistry,
            WidgetRegistry widgetRegistry,
            DesktopItemManager itemManager,
            List<LauncherItem> actualItems,
            List<LauncherItem> recommendItems
    ) {
        List<LauncherItem> items = new ArrayList<>();
        // When a recycle shortcut already exists, the empty list is returned and actualItems is
        // left unchanged.
        if (ShortcutUtils.containsShortcut(actualItems, LauncherShortcut.Shortcut.RECYCLE)) {
            return items;
        }
        // The occupancy grids are built from actualItems before the new shortcut is appended, so
        // the shortcut does not count against its own cell.
        Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(
                ViewUtils2.buildOccupancyGrids(actualItems));
        // The Integer of the pair and the point's x and y become the position arguments of the new
        // shortcut.
        items.add(LauncherItem.createShortcut(
                Definitions$ItemPosition.Desktop,
                firstFreeCell.first,
                firstFreeCell.second.x,
                firstFreeCell.second.y,
                shortcutRegistry.find(LauncherShortcut.Shortcut.RECYCLE).getShortcut(),
                null,
                true,
                false
        ));
        actualItems.addAll(items);
        return items;
    }

    @Override
    public int getVersion() {
        return 7;
    }
}
