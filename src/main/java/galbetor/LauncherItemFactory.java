/*
 * Contract for building launcher items. An implementation reports a version number and returns a
 * list of LauncherItem built from the context, the action, shortcut and widget registries, a
 * DesktopItemManager and two item lists. How seed and output are used is left to each
 * implementation.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.List;

interface LauncherItemFactory {
    /**
     * 版本号
     */
    int getVersion();

    /**
     * @param context   上下文
     * @param actions   action 的统一管理对象
     * @param shortcuts shortcuts 的统一管理对象
     * @param widgets   widgets 的统一管理对象
     */
    List<LauncherItem> buildLauncherItems(Context context,
                                          LauncherActionRegistry actions,
                                          ShortcutRegistry shortcuts,
                                          WidgetRegistry widgets,
                                          DesktopItemManager cardId,
                                          List<LauncherItem> seed,
                                          List<LauncherItem> output);
}
