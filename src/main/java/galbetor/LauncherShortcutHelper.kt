/*
 * Adds or removes a launcher shortcut item on a worker thread and then asks the launcher to
 * refresh. updateShortcut picks the add or remove path; each path fetches the item manager on the
 * calling thread and hands it to a worker task. Adding does nothing if the desktop already holds
 * the shortcut; otherwise it places a new item in a free cell found from an occupancy grid.
 * Removing scans the dock items, including the entries inside groups. A refresh broadcast is sent
 * only when an item was actually saved or deleted.
 */
package galbetor

import com.ixrazo.launcher.LauncherReceiver
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.launcher.config.`Definitions$ItemPosition` as ItemPosition
import com.calculator.velrevel.launcher.config.`Definitions$ItemState` as ItemState
import com.calculator.velrevel.launcher.config.`Definitions$ItemType` as ItemType
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut

/**
 * Des: LauncherShortcut Helper
 */
object LauncherShortcutHelper {

    /**
     * Returns at once; true takes the add path and false the remove path, and the item change
     * happens later on a worker.
     */
    @JvmStatic
    fun updateShortcut(
        isOpen: Boolean,
        shortcut: LauncherShortcut.Shortcut
    ) {
        if (isOpen) {
            addShortcut(shortcut)
        } else {
            removeShortcut(shortcut)
        }
    }

    /**
     * Builds the refresh intent from LauncherReceiver and passes it through setPackageForContext
     * before sending it from the application context.
     */
    private fun sendRefreshBroadcast() {
        VelreVelApplication.context.sendBroadcast(
            LauncherReceiver.getRefreshLauncherIntent(
                VelreVelApplication.context
            ).setPackageForContext(VelreVelApplication.context)
        )
    }

    /**
     * This stops after the first dock item matching the shortcut, or the first group that held a
     * matching entry. Inside groups, every entry for the shortcut is removed.
     */
    private fun removeShortcutItem(itemTaker: LauncherItemManager, shortcut: LauncherShortcut.Shortcut) {
        for (item in itemTaker.dockItems as List<LauncherItem>) {
            if (item.shortcut == shortcut) {
                itemTaker.deleteItemAsync(item)
                sendRefreshBroadcast()
                return
            }
            // A group is checked only after the dock item itself failed to match.
            if (item.itemType == ItemType.GROUP) {
                // A group whose items list is null is skipped.
                val items = item.items as MutableList<LauncherItem>? ?: continue

                // After the loop, toDeleteItem holds the last matching entry and remainItem the
                // last non-matching one.
                var toDeleteItem: LauncherItem? = null
                var remainItem: LauncherItem? = null

                for (groupItem in items) {
                    if (groupItem.shortcut == shortcut) {
                        toDeleteItem = groupItem
                        itemTaker.deleteItemAsync(groupItem)
                    } else {
                        remainItem = groupItem
                    }
                }
                // If nothing in this group matched, the search moves on to the next dock item.
                toDeleteItem ?: continue
                items.remove(toDeleteItem)

                // A group left with a single item is dissolved into that item
                if (items.size == 1 && remainItem != null) {
                    // The remaining item takes over the group's page, x, y and position and is
                    // made visible before the group itself is deleted. For example, a group of A
                    // and S with S removed leaves A alone in the group's cell.
                    remainItem.page = item.page
                    remainItem.x = item.x
                    remainItem.y = item.y
                    remainItem.position = item.position
                    remainItem.state = ItemState.Visible
                    itemTaker.updateItemPosition(remainItem)
                    itemTaker.deleteItemAsync(item)
                } else {
                    // With two or more entries left, the group stays and updateItemTitle is called
                    // with a null title.
                    itemTaker.updateItemTitle(item, null)
                }

                sendRefreshBroadcast()
                return
            }
        }
    }

    private fun removeShortcut(shortcut: LauncherShortcut.Shortcut) {
        // The manager is read here and captured by the worker lambda.
        val itemTaker: LauncherItemManager = AppComponents.getInstance().themeProvider
        LauncherExecutors.runOnWorker {
            removeShortcutItem(itemTaker, shortcut)
        }
    }

    private fun addShortcut(shortcut: LauncherShortcut.Shortcut) {
        val itemTaker: LauncherItemManager = AppComponents.getInstance().themeProvider
        LauncherExecutors.runOnWorker {
            addShortcutItem(itemTaker, shortcut)
        }
    }

    private fun addShortcutItem(itemTaker: LauncherItemManager, shortcut: LauncherShortcut.Shortcut) {

        val desktopItems = itemTaker.desktopItems
        // An existing match returns early, so no second copy is saved and no broadcast is sent.
        val containsShortcut = ShortcutUtils.containsShortcut(desktopItems, shortcut)
        if (containsShortcut) return

        // The first free cell is a pair: its first value and the x and y of its second value
        // become the createShortcut location arguments.
        val occupancyGrids = ViewUtils2.buildOccupancyGrids(desktopItems as List<LauncherItem>)
        val firstFreeCell = ViewUtils2.findFirstFreeCell(occupancyGrids)

        val item = AppComponents.getInstance().shortcutInitializer.find(shortcut)

        val newDesktopItem = LauncherItem.createShortcut(ItemPosition.Desktop, firstFreeCell.first, firstFreeCell.second.x, firstFreeCell.second.y, item.shortcut, null, true, false)
        // The save happens before the broadcast within the same worker task.
        itemTaker.saveItemSync(newDesktopItem)
        sendRefreshBroadcast()
    }
}
