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
 * Provides the download manager shortcut for the launcher.
 */
public class DownloadShortcutProvider implements LauncherItemFactory {

    /**
     * Builds a download manager shortcut item for the launcher.
     * Creates a shortcut for accessing the download manager if it doesn't already exist.
     * 
     * @param context Application context
     * @param actionRegistry Registry of launcher actions
     * @param shortcutRegistry Registry of available shortcuts
     * @param widgetRegistry Registry of available widgets
     * @param desktopManager Manager for desktop items
     * @param allItems All launcher items
     * @param globalItems Further launcher items
     * @return List of new launcher items, either empty or containing the download manager shortcut
     */
    @Override
    public List<LauncherItem> buildLauncherItems(Context context, LauncherActionRegistry actionRegistry,
                                                 ShortcutRegistry shortcutRegistry,
                                                 WidgetRegistry widgetRegistry, DesktopItemManager desktopManager,
                                                 List<LauncherItem> allItems, List<LauncherItem> globalItems) {
        // Always returns a list, never null. It is empty when nothing is added.
        List<LauncherItem> newItems = new ArrayList<>();

        // Check if download manager shortcut already exists
        if (ShortcutUtils.containsShortcut(allItems, LauncherShortcut.Shortcut.DOWNLOAD_MANAGER)) {
            // Returning early keeps repeated runs from adding a second download manager shortcut.
            return newItems;
        }
        
        // Find first available cell for placing the shortcut
        Pair<Integer, Point> cell = ViewUtils2.findFirstFreeCell(ViewUtils2.buildOccupancyGrids(allItems));
        // The result is dereferenced without a check, so a free cell must exist. cell.first and
        // the point's x and y go straight into the new item.
        LauncherShortcut shortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.DOWNLOAD_MANAGER);
        
        // Create the shortcut item
        newItems.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, cell.first, cell.second.x,
                cell.second.y, shortcut.getShortcut(), null, true, false));
        // This mutates the caller's list, so allItems must be modifiable. Later containsShortcut
        // or free-cell checks over that list then see the new shortcut and its occupied cell.
        allItems.addAll(newItems);
        return newItems;
    }

    @Override
    public int getVersion() {
        return 9;
    }

}
