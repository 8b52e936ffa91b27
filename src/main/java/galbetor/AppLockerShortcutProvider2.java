/*
 * Launcher item factory that places an app-locker shortcut on the desktop only when the current
 * items lack one. It builds occupancy grids from those items, takes the first free cell as an
 * integer index plus a Point, and creates a single desktop shortcut there. The new item is
 * appended to the passed items list and also returned, so the caller's list already contains it.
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
 * 应用程序锁快捷方式提供者
 * 桌面上尚无应用锁快捷方式时，把它放到第一个空位
 */
public class AppLockerShortcutProvider2 implements LauncherItemFactory {
    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    public List<LauncherItem> buildLauncherItems(Context context, LauncherActionRegistry launcherActionRegistry, 
                                                 ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, 
                                                 DesktopItemManager desktopItemManager, List<LauncherItem> items, 
                                                 List<LauncherItem> items2) {
        ArrayList arrayList = new ArrayList();
        // When the shortcut is already present, this returns an empty list and leaves items
        // untouched, so running the factory again never adds a duplicate.
        if (ShortcutUtils.containsShortcut(items, LauncherShortcut.Shortcut.APP_LOCKER)) {
            return arrayList;
        }
        Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(items));
        LauncherShortcut shortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.APP_LOCKER);
        Definitions$ItemPosition itemPosition = Definitions$ItemPosition.Desktop;
        // The Pair's first value becomes the index argument to createShortcut, and its Point
        // supplies the x and y cell coordinates.
        int intValue = ((Integer) firstFreeCell.first).intValue();
        Point point = (Point) firstFreeCell.second;
        arrayList.add(LauncherItem.createShortcut(itemPosition, intValue, (int) point.x, (int) point.y, shortcut.getShortcut(), null, true, false));
        // Mutating the input list means any later occupancy check on items sees this cell as
        // taken.
        items.addAll(arrayList);
        return arrayList;
    }
}
