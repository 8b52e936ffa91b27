/*
 * Builds a fixed default layout from the passed registries: one search-bar widget, four desktop
 * shortcuts, four dock shortcuts and a dock add action. The new items are appended to
 * existingItems and also returned, so the caller's list and the result share the same objects. The
 * context, itemManager and hiddenItems are not read.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.List;

public class LauncherLayoutProvider implements ShortcutProvider {
    
    @Override
    public int getVersion() {
        return 1;
    }
    
    @Override
    public List buildShortcuts(Context context, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager itemManager, List existingItems, List hiddenItems) {
        ArrayList items = new ArrayList();

        LauncherWidget searchWidget = widgetRegistry.getWidget(LauncherWidget.Widget.SEARCH_BAR);
        // The widget's spans come from its registry entry; the three leading zeros and both false
        // flags are fixed.
        items.add(LauncherItem.createWidget(0, 0, 0, searchWidget.getSpanX(), searchWidget.getSpanY(), searchWidget.getType(), false, false));

        LauncherShortcut videosShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.VIDEOS);
        // The four desktop shortcuts differ only in the third argument, 0 to 3, and all pass 4 as
        // the fourth.
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 0, 0, 4, videosShortcut.getShortcut(), null, true, false));

        LauncherShortcut fileManagerShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.FILE_MANAGER);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 0, 1, 4, fileManagerShortcut.getShortcut(), null, true, false));

        LauncherShortcut notesShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.NOTES);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 0, 2, 4, notesShortcut.getShortcut(), null, true, false));

        LauncherShortcut settingsShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.SETTING);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 0, 3, 4, settingsShortcut.getShortcut(), null, true, false));

        LauncherShortcut photosShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.PHOTOS);
        // Dock entries pass 0 as the fourth argument and take third arguments 0 to 4 in order.
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Dock, 0, 0, 0, photosShortcut.getShortcut(), null, true, false));

        LauncherShortcut browserShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.BROWSER);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Dock, 0, 1, 0, browserShortcut.getShortcut(), null, true, false));

        LauncherAction dockAddAction = actionRegistry.get(LauncherAction.Action.DOCK_ADD);
        // The add action takes dock third argument 2, between browser and camera, and unlike the
        // shortcuts passes false as its first flag.
        items.add(LauncherItem.createAction(Definitions$ItemPosition.Dock, 0, 2, 0, dockAddAction.getAction(), false, false));

        LauncherShortcut cameraShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.CAMERA);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Dock, 0, 3, 0, cameraShortcut.getShortcut(), null, true, false));

        LauncherShortcut wallpaperShortcut = shortcutRegistry.find(LauncherShortcut.Shortcut.WALLPAPER);
        items.add(LauncherItem.createShortcut(Definitions$ItemPosition.Dock, 0, 4, 0, wallpaperShortcut.getShortcut(), null, true, false));

        // Appends to the caller's list in place; a caller that also adds the returned list would
        // hold each item twice.
        existingItems.addAll(items);
        return items;
    }
}
