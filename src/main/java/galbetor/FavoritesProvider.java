/*
 * Points the desktop migration base class at another launcher's favorites content URI and package
 * and keeps each item exactly as read. After reading, it may append one app drawer item to the
 * list.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public class FavoritesProvider extends LauncherDesktopMigration {
    private static final Uri FAVORITES_URI = Uri.parse("content://com.google.android.apps.nexuslauncher.settings/favorites?notify=true");


    @Override
    public Uri getFavoritesUri() {
        return FAVORITES_URI;
    }

    @Override
    public String getLauncherPackage() {
        return "com.google.android.apps.nexuslauncher";
    }

    @Override
    protected FavoriteItem transformItem(FavoriteItem item) {
        return item;
    }

    /**
     * One pass finds the largest itemId and records whether screens 2 and 3 are taken in container
     * -101. A new item then goes to screen 2 if that screen is free, otherwise to screen 3, with
     * id max+1 so it sits above every existing id. Example: items with ids 5 and 9 in container
     * -101 on screen 2 produce an app drawer on screen 3 with id 10.
     */
    @Override
    protected void processItems(ArrayList favorites) {
        boolean hasToAddAppDrawer = false;
        boolean hasFavoritesCell2 = false;
        boolean hasFavoritesCell3 = false;
        long maxId = -1;

        Iterator iterator = favorites.iterator();

        while(iterator.hasNext()) {
            FavoriteItem item = (FavoriteItem)iterator.next();
            if (item.itemId > maxId) {
                maxId = item.itemId;
            }

            if (item.container == -101) {
                hasToAddAppDrawer = true;
                if (item.screen == 2) {
                    hasFavoritesCell2 = true;
                } else if (item.screen == 3) {
                    hasFavoritesCell3 = true;
                }
            }
        }

        // Nothing is added when no item is in container -101. Nothing is added either when screens
        // 2 and 3 are both taken, since appDrawerScreen then stays -1.
        if (hasToAddAppDrawer) {
            byte appDrawerScreen = -1;
            if (!hasFavoritesCell2) {
                appDrawerScreen = 2;
            } else if (!hasFavoritesCell3) {
                appDrawerScreen = 3;
            }

            if (appDrawerScreen != -1) {
                FavoriteItem appDrawerItem = createAppDrawerItem(appDrawerScreen);
                appDrawerItem.itemId = maxId + 1L;
                favorites.add(appDrawerItem);
            }
        }

    }
}
