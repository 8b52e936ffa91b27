/*
 * Launcher setup step that adds one wallpaper shortcut to the desktop. When the desktop items lack
 * one, it places the shortcut in the first free cell found across the occupancy grids. It appends
 * the shortcut both to the returned list and to desktopItems.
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

public class WallpaperShortcutProvider implements ShortcutProvider {
    @Override
    public List buildShortcuts(final Context context, final LauncherActionRegistry actionRegistry, final ShortcutRegistry shortcutRegistry, final WidgetRegistry widgetRegistry, final LauncherItemManager itemManager, final List desktopItems, final List desktopWidgetItems) {
        // Stays empty when the shortcut already exists, so callers get an empty list rather than
        // null.
        final List shortcutsToAdd = new ArrayList();
        if (!ShortcutUtils.containsShortcut(desktopItems, LauncherShortcut.Shortcut.WALLPAPER)) {
            final Pair<Integer, Point> firstFree = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(desktopItems));
            final LauncherShortcut item = shortcutRegistry.find(LauncherShortcut.Shortcut.WALLPAPER);
            shortcutsToAdd.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, (int) firstFree.first, ((Point) firstFree.second).x, ((Point) firstFree.second).y, item.getShortcut(), null, true, false));
            // Updates the caller's desktopItems list in place, so anything that reads the list
            // afterwards sees the new shortcut.
            desktopItems.addAll(shortcutsToAdd);
        }
        return shortcutsToAdd;
    }


    @Override
    public int getVersion() {
        return 4;
    }
}
