/*
 * Package-private contract with a version number and a method that builds a list of LauncherItem
 * from a context, the launcher action, shortcut and widget registries, an item manager and two
 * existing item lists.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.List;

interface ShortcutProvider {
    int getVersion();

    List<LauncherItem> buildShortcuts(Context context,
                        LauncherActionRegistry actionRegistry,
                        ShortcutRegistry shortcutRegistry,
                        WidgetRegistry widgetRegistry,
                        LauncherItemManager itemManager,
                        List<LauncherItem> displayPositions,
                        List<LauncherItem> minusOneItemIds);
}
