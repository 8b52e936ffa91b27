/*
 * Adds a file-transfer shortcut to the desktop during launcher setup when the current items lack
 * one. It builds occupancy grids from the existing launcher items, takes the first free cell,
 * looks up the registered shortcut and creates a desktop item in that cell.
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

public class FileTransferShortcutProvider implements ShortcutProvider {
    @Override
    public List<LauncherItem> buildShortcuts(Context context,
                                                 LauncherActionRegistry actionRegistry,
                                                 ShortcutRegistry shortcutRegistry,
                                                 WidgetRegistry widgetRegistry,
                                                 LauncherItemManager itemManager,
                                                 List<LauncherItem> launcherItems,
                                                 List<LauncherItem> storedItems) {
        List<LauncherItem> result = new ArrayList<>();
        // 已存在文件传输快捷方式时不再添加
        if (ShortcutUtils.containsShortcut(launcherItems, LauncherShortcut.Shortcut.FILE_TRANSFER)) {
            // An empty list, not null, signals that there is nothing to add.
            return result;
        }

        // 在桌面上找到第一个空位并创建快捷方式项
        Pair<Integer, Point> destination = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(launcherItems));
        LauncherShortcut launcherShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.FILE_TRANSFER);
        // The pair's first value and the point's x and y are passed straight to createShortcut as
        // the placement.
        LauncherItem item = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop,
                destination.first,
                destination.second.x,
                destination.second.y,
                launcherShortcut.getShortcut(),
                null, true, false);
        result.add(item);
        // 需要手动将新增的数据填充到首次初始化的集合数据中
        launcherItems.addAll(result);
        return result;
    }

    @Override
    public int getVersion() {
        return 10;
    }
}
