/*
 * Adds a single cloud-backup shortcut to the desktop item list when the list does not already
 * contain one. buildShortcuts returns an empty list if the shortcut is present. Otherwise it
 * builds occupancy grids from the current items and asks ViewUtils2 for a screen and cell. It then
 * creates a desktop shortcut at that spot, appends it to the caller's items and returns it.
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
 * Injects the cloud-backup shortcut into the desktop layout when absent.
 */
public class CloudBackupShortcutProvider implements ShortcutProvider {
   @Override
   public int getVersion() {
      return 8;
   }

   @Override
   public List buildShortcuts(Context context, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager launcherItemManager, List items, List deletedIds) {
      List ret = new ArrayList();
      LauncherShortcut.Shortcut target = LauncherShortcut.Shortcut.CLOUD_BACKUP;

      // Returning early keeps repeated runs from adding a duplicate shortcut.
      if (ShortcutUtils.containsShortcut(items, target)) {
         return ret;
      }

      // first: screen index, second: grid cell
      Pair position = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(items));
      LauncherShortcut shortcut =
         shortcutRegistry.find(target);
      int screen = (Integer) position.first;
      Point cell = (Point) position.second;

      ret.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop,
            screen, cell.x, cell.y,
            shortcut.getShortcut(), null, true, false));
      // This changes the caller's own list, so any occupancy grid built from it afterwards counts
      // this cell as taken.
      items.addAll(ret);

      return ret;
   }
}
