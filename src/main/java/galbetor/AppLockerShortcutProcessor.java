/*
 * Strips the app-locker shortcut out of the launcher item lists and never adds items of its own.
 * buildLauncherItems returns at once when no feature is enabled. Otherwise removeAppLocker cleans
 * the out-of-app list, including one group holding a locker, through DesktopItemManager's async
 * calls. After that, the first locker entry in the in-app list is dropped. The returned list is
 * always empty, so this factory acts only by changing the lists passed in.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.List;

public class AppLockerShortcutProcessor implements LauncherItemFactory {

    /**
     * Scanning stops at the first top-level locker or the first group that held one. Only a
     * top-level match is removed from outList itself; a group is edited in its own item list.
     */
    private void removeAppLocker(DesktopItemManager desktopItemManager, List<LauncherItem> outList) {
        LauncherItem lockerItem = null;
        for (LauncherItem existItem : outList) {
            if (existItem.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                lockerItem = existItem;
                desktopItemManager.removeItemAsync(existItem);
                break;
            } else if (existItem.getItemType() == Definitions$ItemType.GROUP &&
                    existItem.getItems() != null) {
                List<LauncherItem> items = existItem.getItems();
                LauncherItem shortcutItem = null;
                LauncherItem appLockItem = null;
                for (LauncherItem subItem : items) {
                    if (subItem.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                        appLockItem = subItem;
                        desktopItemManager.removeItemAsync(subItem);
                    } else {
                        // Ends up as the last non-locker sub-item seen, and is used only when
                        // exactly one item is left in the group.
                        shortcutItem = subItem;
                    }
                }
                if (appLockItem != null) {
                    items.remove(appLockItem);
                    // a group left with a single item is dissolved into that item
                    if (items.size() == 1 && shortcutItem != null) {
                        shortcutItem.setPage(existItem.getPage());
                        shortcutItem.setX(existItem.getX());
                        shortcutItem.setY(existItem.getY());
                        shortcutItem.setItemPosition(existItem.getItemPosition());
                        shortcutItem.setState(Definitions$ItemState.Visible);
                        desktopItemManager.updateItemAsync(shortcutItem);
                        desktopItemManager.removeItemAsync(existItem);
                    } else {
                        // With two or more items left, for example [A, B, locker] becoming [A, B],
                        // the group stays on the desktop and is renamed with null.
                        desktopItemManager.renameItemAsync(existItem, null);
                    }
                    break;
                }
            }
        }
        // The removal is made after the loop because removing from outList inside the for-each
        // could throw ConcurrentModificationException.
        if (lockerItem != null) {
            outList.remove(lockerItem);
        }
    }

    @Override
    public List<LauncherItem> buildLauncherItems(Context context,
                                                 LauncherActionRegistry launcherActionRegistry,
                                                 ShortcutRegistry shortcutRegistry,
                                                 WidgetRegistry widgetRegistry,
                                                 DesktopItemManager desktopItemManager,
                                                 List<LauncherItem> outOfApp,
                                                 List<LauncherItem> inApp) {
        ArrayList<LauncherItem> returnList = new ArrayList<>();

        // With no feature enabled, neither outOfApp nor inApp is touched.
        if (!LauncherFeatures.isAnyFeatureEnabled()) {
            return returnList;
        } else {
            removeAppLocker(desktopItemManager, outOfApp);
        }

        LauncherItem appLockerItem = null;
        // Only the first locker entry is found here. It is removed after the loop, for the same
        // reason as in removeAppLocker.
        for (LauncherItem item : inApp) {
            if (item.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                appLockerItem = item;
                break;
            }
        }
        if (appLockerItem != null) {
            inApp.remove(appLockerItem);
        }

        return returnList;
    }

    @Override
    public int getVersion() {
        return 5;
    }
}
