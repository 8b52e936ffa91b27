/*
 * Scans the launcher's existing items for the PRO shortcut and the HIDE_APPS shortcut, both at top
 * level and inside groups, and swaps the two when they sit side by side in one particular
 * arrangement. It creates no new items, since the returned list is always empty. When a swap
 * happens, only the two moved items are saved through the desktop manager, and the save runs
 * asynchronously.
 */
package galbetor;

import android.content.Context;

import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProShortcutArranger implements LauncherItemFactory {

   @Override
   public List<LauncherItem> buildLauncherItems(Context context, LauncherActionRegistry actionManager, ShortcutRegistry shortcutManager, WidgetRegistry widgetManager, DesktopItemManager dataManager, List<LauncherItem> currentItems, List<? extends LauncherItem> newAddItems) {
      yl1.OooO0o(context, "context");
      yl1.OooO0o(actionManager, "actionManager");
      yl1.OooO0o(shortcutManager, "shortcutManager");
      yl1.OooO0o(widgetManager, "widgetManager");
      yl1.OooO0o(dataManager, "dataManager");
      yl1.OooO0o(currentItems, "currentItems");
      yl1.OooO0o(newAddItems, "newAddItems");
      List arrayList = new ArrayList<>();

      // These start null and keep the last match found. A HIDE_APPS shortcut inside a group
      // records the whole group, while a PRO shortcut inside a group records the sub-item itself.
      LauncherItem hidePrivateAppsItem = (LauncherItem)null;
      LauncherItem hidePrivateAppsGroup = (LauncherItem)null;
      LauncherItem proItem = (LauncherItem)null;

      for (Iterator iterator = currentItems.iterator(); iterator.hasNext(); ) {
         LauncherItem it = (LauncherItem)iterator.next();
         if (it.getItemType() == Definitions$ItemType.GROUP) {
            Collection items = (Collection)it.getItems();
            // Null or empty groups are skipped, so getItems() is only iterated when it has
            // children.
            if (items != null && !items.isEmpty()) {
               Iterator subIterator = it.getItems().iterator();

               while(subIterator.hasNext()) {
                  LauncherItem subItem = (LauncherItem)subIterator.next();
                  if (subItem.getShortcut() == LauncherShortcut.Shortcut.PRO) {
                     proItem = subItem;
                  }

                  if (subItem.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
                     hidePrivateAppsGroup = it;
                  }
               }
            }
         } else {
            if (it.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
               hidePrivateAppsItem = it;
               // An item that is HIDE_APPS cannot also be PRO, so the PRO check is skipped for it.
               continue;
            }

            if (it.getShortcut() == LauncherShortcut.Shortcut.PRO) {
               proItem = it;
            }
         }
      }

      if (proItem != null && (hidePrivateAppsItem != null || hidePrivateAppsGroup != null)) {
         // Check if PRO and Hide Private App are next to each other, and switch their position if needed.
         if (hidePrivateAppsItem != null) {
            // Only a top-level HIDE_APPS item is moved; when it lives inside a group, nothing
            // changes. Example: hide-apps at (1,2) and PRO at (2,2) become hide-apps at (2,2) and
            // PRO at (1,2). Any other positions are left as they are.
            if (hidePrivateAppsItem.getY() == 2 && proItem.getY() == 2) {
               if (hidePrivateAppsItem.getX() == 1 && proItem.getX() == 2) {
                  hidePrivateAppsItem.setX(2);
                  proItem.setX(1);

                  // Both changed items are saved together, so the stored layout matches both new x
                  // values.
                  LauncherInitializer.getInstance().getDesktopManager().saveLayoutAsync(fx.OooOOO(new LauncherItem[]{proItem, hidePrivateAppsItem}));
               }
            }
         }

         currentItems.addAll((Collection)arrayList);
      }

      return (List)arrayList;
   }

   @Override
   public int getVersion() {
      return 13;
   }
}
