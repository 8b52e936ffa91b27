/*
 * Removes the AppLocker shortcut from the launcher when ShortcutUtils reports any option enabled,
 * and contributes no shortcuts of its own. buildShortcuts first calls removeAppLocker on the
 * placed items, which may sit at the top level or inside a group, then drops the first AppLocker
 * entry from localShortcuts. Both lists are changed in place, and the deletions are queued through
 * LauncherItemManager.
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

public class AppLockerShortcutHandler implements ShortcutProvider {

    @Override
    public int getVersion() {
        // Fixed version number reported to the shortcut registry machinery.
        return 5;
    }

    @Override
    public List<LauncherItem> buildShortcuts(Context context, LauncherActionRegistry actionRegistry, ShortcutRegistry shortcutRegistry, WidgetRegistry widgetRegistry, LauncherItemManager launcherItemManager, List<LauncherItem> items, List<LauncherItem> localShortcuts) {
        // Always returned empty; the method works only through its side effects on items and
        // localShortcuts.
        List<LauncherItem> shortcutList = new ArrayList<>();
        if (ShortcutUtils.isAnyOptionEnabled()) {
            removeAppLocker(launcherItemManager, items);

            // 把AppLocker快捷方式删除
            LauncherItem shortcutAppLocker = null;
            // Only the first AppLocker entry is removed from localShortcuts.
            for (LauncherItem item : localShortcuts) {
                if (item.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                    shortcutAppLocker = item;
                    break;
                }
            }
            // Removal happens after the loop, because removing inside a for-each would throw
            // ConcurrentModificationException.
            if (shortcutAppLocker != null) {
                localShortcuts.remove(shortcutAppLocker);
            }
        }
        return shortcutList;
    }

    private void removeAppLocker(LauncherItemManager launcherItemManager, List<LauncherItem> items) {
        LauncherItem appLocker = null;

        // Stops at the first top-level AppLocker or the first group that holds one.
        for (LauncherItem launcherItem : items) {
            if (launcherItem.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                launcherItemManager.deleteItemAsync(launcherItem);
                appLocker = launcherItem;
                break;
            } else if (launcherItem.getItemType() == Definitions$ItemType.GROUP && launcherItem.getItems() != null) {
                List<LauncherItem> groupItems = launcherItem.getItems();
                LauncherItem groupAppLocker = null;
                LauncherItem sibling = null;
                // Every AppLocker in the group is queued for deletion, but only the last one is
                // recorded, and sibling ends up as the last non-AppLocker item.
                for (LauncherItem item : groupItems) {
                    if (item.getShortcut() == LauncherShortcut.Shortcut.APP_LOCKER) {
                        launcherItemManager.deleteItemAsync(item);
                        groupAppLocker = item;
                    } else {
                        sibling = item;
                    }
                }

                if (groupAppLocker == null) {
                    continue;
                }
                // Only the recorded item is taken out of the group's list.
                groupItems.remove(groupAppLocker);

                // 若只剩下这个app，并将这个app移动到原文件夹处
                if (groupItems.size() == 1 && sibling != null) {
                    sibling.setPage(launcherItem.getPage());
                    sibling.setX(launcherItem.getX());
                    sibling.setY(launcherItem.getY());
                    sibling.setPosition(launcherItem.getPosition());
                    sibling.setState(Definitions$ItemState.Visible);
                    launcherItemManager.updateItemPosition(sibling);
                    launcherItemManager.deleteItemAsync(launcherItem);
                } else {
                    launcherItemManager.updateItemTitle(launcherItem, null);
                }
                break;
            }
        }

        // Deferred until after the loop for the same ConcurrentModificationException reason.
        if (appLocker != null) {
            items.remove(appLocker);
        }
    }
}
