/*
 * Home-layout helper for one launcher's favorites provider. It supplies that provider's URI and
 * package and returns each item unchanged. fillItems adds an app drawer item when some item has
 * container -101 but screen 2 or screen 3 is missing among those items.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public class NexusLauncherFavoritesHelper extends HomeLayoutHelper {

    private static final String LAUNCHER = "com.google.android.apps.nexuslauncher";

    private static final Uri FAVORITES_URI = Uri.parse("content://"
            + LAUNCHER + ".settings/favorites?notify=true");


    @Override
    protected DeskItem transformItem(DeskItem favorite) {
        return favorite;
    }

    @Override
    public Uri getProviderUri() {
        return FAVORITES_URI;
    }

    @Override
    public String getLauncherPackage() {
        return "com.google.android.apps.nexuslauncher";
    }

    @Override
    protected void fillItems(ArrayList<DeskItem> items) {
        boolean foundContainerAllApps = false;
        boolean foundAllApps0 = false;
        boolean foundAllApps1 = false;
        // The new item's id is one more than the largest id of any item, including items outside
        // container -101, so it cannot clash with an existing id.
        long maxId = -1;
        for (DeskItem info : items) {
            maxId = Math.max(maxId, info.id);
            if (info.container != -101) {
                continue;
            }

            foundContainerAllApps = true;
            if (info.screen == 2) {
                foundAllApps0 = true;
            } else if (info.screen == 3) {
                foundAllApps1 = true;
            }
        }

        if (foundContainerAllApps) {
            // Screen 2 is filled first. With both screens present nothing is added, and with only
            // screen 3 present the new item goes on screen 2.
            int screen = -1;
            if (!foundAllApps0) {
                screen = 2;
            } else if (!foundAllApps1) {
                screen = 3;
            }

            if (screen != -1) {
                DeskItem item = createAppDrawerItem(screen);
                item.id = maxId + 1;
                items.add(item);
            }
        }
    }

}
