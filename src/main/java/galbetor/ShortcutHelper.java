/*
 * Adds or removes one launcher shortcut on the desktop in the background. updateShortcut picks the
 * direction; each path looks up the desktop item manager on the calling thread and posts the
 * actual work to the worker thread. Adding skips a shortcut that is already present and saves a
 * new item at the first free cell. Removing deletes a top-level match, or takes the shortcut out
 * of a group and collapses a group left with one item. After a change, a refresh broadcast is
 * sent.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Point;

import androidx.core.util.Pair;

import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;

import java.util.Iterator;
import java.util.List;

public final class ShortcutHelper {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();

    private ShortcutHelper() {
    }

    private final void addShortcut(final LauncherShortcut.Shortcut shortcut) {
        final DesktopItemManager manager = LauncherInitializer.getInstance().getDesktopItemManager();
        // The work runs on the worker thread, so callers return before the item is saved; the
        // manager captured here is the one the task uses.
        LauncherThreads.postToWorker(() -> addToDesktop(manager, shortcut));
    }

    private static final void addToDesktop(DesktopItemManager manager, LauncherShortcut.Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(shortcut, "$shortcut");
        List<LauncherItem> desktopItems = manager.getDesktopItems();
        // Adding twice does nothing: an existing entry for the shortcut ends the task with no save
        // and no broadcast.
        if (ShortcutUtils.containsShortcut(desktopItems, shortcut)) {
            return;
        }

        // The free cell comes back as a page number paired with a point whose x and y become the
        // new item's x and y.
        Pair<Integer, Point> shortcutPoints = LauncherUtils.findFirstFreeCell(LauncherUtils.buildDesktopMatrices(desktopItems));
        Intrinsics.checkNotNullExpressionValue(shortcutPoints, "findDesktopItemPoint(desktopMatrix)");
        LauncherShortcut shortcutObj = LauncherInitializer.getInstance().shortcutManager().getLauncherShortcut(shortcut);
        Intrinsics.checkNotNullExpressionValue(shortcutObj, "get().shortcutManager().…auncherShortcut(shortcut)");

        Definitions$ItemPosition position = Definitions$ItemPosition.Desktop;
        Integer num = shortcutPoints.first;
        Intrinsics.checkNotNullExpressionValue(num, "shortcutPoints.first");
        int intValue = num.intValue();
        Point point = shortcutPoints.second;
        manager.saveItem(LauncherItem.shortcutItem(position, intValue, point.x, point.y, shortcutObj.getShortcutType(), null, true, false));
        INSTANCE.sendRefreshBroadcast();
    }

    private final void sendRefreshBroadcast() {
        VelreVelApplication.ApplicationHelper companion = VelreVelApplication.companion;
        companion.getContext().sendBroadcast(LauncherReceiver.createRefreshIntent(companion.getContext()));
    }

    private final void removeShortcut(final LauncherShortcut.Shortcut shortcut) {
        final DesktopItemManager manager = LauncherInitializer.getInstance().getDesktopItemManager();
        LauncherThreads.postToWorker(() -> removeFromDesktop(manager, shortcut));
    }

    private static final void removeFromDesktop(DesktopItemManager manager, LauncherShortcut.Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(shortcut, "$shortcut");
        // Shortcuts are matched with ==, by identity; only the first top-level match is removed
        // before returning.
        Iterator<LauncherItem> it = manager.getStoredItems().iterator();
        while (it.hasNext()) {
            LauncherItem next = it.next();
            if (next.getShortcut() == shortcut) {
                manager.removeItemAsync(next);
                INSTANCE.sendRefreshBroadcast();
                return;
            }
            // Inside a group, every entry for the requested shortcut is removed.
            // Of the other entries, the last one seen is kept in anyOther.
            if (next.getItemType() == Definitions$ItemType.GROUP && next.getItems() != null) {
                List<LauncherItem> items = next.getItems();
                LauncherItem selfApps = null;
                LauncherItem anyOther = null;
                for (LauncherItem item : items) {
                    if (item.getShortcut() == shortcut) {
                        selfApps = item;
                        manager.removeItemAsync(item);
                    } else {
                        anyOther = item;
                    }
                }
                if (selfApps != null) {
                    items.remove(selfApps);
                    // Examples: removing S from group [A, S] leaves [A], so A takes the group's
                    // place; [A, B, S] leaves two items and [S] leaves none, and both of those
                    // only get renameItemAsync with null.
                    if (items.size() != 1 || anyOther == null) {
                        manager.renameItemAsync(next, null);
                    } else {
                        // The group keeps a single item: put it in the group's place
                        anyOther.setPage(next.getPage());
                        anyOther.setX(next.getX());
                        anyOther.setY(next.getY());
                        anyOther.setItemPosition(next.getItemPosition());
                        anyOther.setState(Definitions$ItemState.Visible);
                        // The remaining item is updated before the group is removed, both through
                        // the manager's async calls.
                        manager.updateItemAsync(anyOther);
                        manager.removeItemAsync(next);
                    }
                    INSTANCE.sendRefreshBroadcast();
                    // Only the first group holding the requested shortcut is handled. Groups
                    // without it are skipped.
                    break;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * true adds the shortcut and false removes it; either way the call returns before the worker
     * has run.
     */
    public static final void updateShortcut(boolean z, LauncherShortcut.Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        if (z) {
            INSTANCE.addShortcut(shortcut);
        } else {
            INSTANCE.removeShortcut(shortcut);
        }
    }
}
