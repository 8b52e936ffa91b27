/*
 * Adjusts launcher item positions as one shortcut step. It scans the current items and folder
 * contents for the PRO and HIDE_APPS shortcuts. When both sit next to each other on row 2 in one
 * specific arrangement, it swaps their x positions and saves them through the theme provider. It
 * adds no items, and the returned list is empty on every path.
 */
package galbetor

import android.content.Context
import com.calculator.velrevel.launcher.config.`Definitions$ItemType`
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry

class ShortcutRearrangeStep : ShortcutProvider {
    override fun getVersion(): Int {
        return 13
    }

    override fun buildShortcuts(
        context: Context,
        actionManager: LauncherActionRegistry,
        shortcutManager: ShortcutRegistry,
        widgetManager: WidgetRegistry,
        dataManager: LauncherItemManager,
        currentItems: MutableList<LauncherItem>,
        newAddItems: MutableList<LauncherItem>
    ): List<LauncherItem> {
        val addItems = mutableListOf<LauncherItem>()

        var proItem: LauncherItem? = null
        var target1: LauncherItem? = null // 条件1：不在文件夹中的隐藏应用项
        var target2: LauncherItem? = null // 条件2：隐藏应用所在的文件夹

        // Folder children are searched for PRO and HIDE_APPS, and for HIDE_APPS the folder itself
        // is kept; top-level items are checked directly. When several items match, the last one
        // scanned wins.
        for (item in currentItems) {
            if (item.itemType == `Definitions$ItemType`.GROUP) {
                if (!item.items.isNullOrEmpty()) {
                    for (li in item.items as List<LauncherItem>) {
                        if (li.shortcut == LauncherShortcut.Shortcut.PRO) {
                            proItem = li
                        }

                        if (li.shortcut == LauncherShortcut.Shortcut.HIDE_APPS) {
                            target2 = item
                        }
                    }
                }
            } else {
                // 检查条件1
                if (item.shortcut == LauncherShortcut.Shortcut.HIDE_APPS) {
                    target1 = item
                } else if (item.shortcut == LauncherShortcut.Shortcut.PRO) {
                    proItem = item
                }
            }
        }

        // Without a PRO item there is nothing to swap, so the step returns with no change.
        if (proItem == null) {
            return addItems
        }

        // 条件满足：存在HIDE_APPS项，或存在HIDE_APPS的文件夹
        if (target1 != null || target2 != null) {
            // 如果HIDE_APPS在(x=1, y=2)，且PRO在(x=2, y=2)，则交换位置
            if (target1 != null && target1.y == 2 && proItem.y == 2 && target1.x == 1 && proItem.x == 2) {
                // Reached only for a top-level HIDE_APPS item; a HIDE_APPS inside a folder passes
                // the outer check but moves nothing. Positions are changed in place on the items
                // from currentItems.
                target1.x = 2 // HIDE_APPS: 1 -> 2
                proItem.x = 1 // PRO: 2 -> 1

                // Both moved items are passed together, so their stored positions are updated in a
                // single call.
                AppComponents.instance.themeProvider
                    .updateItemPositions(listOf(proItem, target1))
            }

            currentItems.addAll(addItems)
        }

        return addItems
    }
}
