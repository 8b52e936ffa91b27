/*
 * Favorites source that reads from a fixed content provider URI and launcher package, adds no
 * items of its own, and rewrites each item as it passes through transformItem.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;

public class AppDrawerFavoritesSource extends HomeLayoutHelper {

    private static final Uri FAVORITES_URI =
            Uri.parse("content://com.teslacoilsw.launcher.settings/favorites?notify=true");

    @Override
    protected void fillItems(ArrayList<DeskItem> items) {
    }

    @Override
    protected DeskItem transformItem(DeskItem item) {
        // Items whose intent contains the app-drawer launcher action are pointed at the intent
        // from getAppDrawerIntentUri.
        if(item.intent != null &&
                item.intent.indexOf("S.LAUNCHER_ACTION=APP_DRAWER") > 0) {
            item.intent = getAppDrawerIntentUri();
        }
        // For container -101 the screen becomes cellX plus an offset picked by the old screen:
        // 1→100, 2→1000, 3→200, 4→1100, any other→0; e.g. screen 3, cellX 2 gives 202.
        if(item.container == -101) {
            int tmp = 0;
            switch(item.screen) {
                case 0: break;
                case 1: tmp = 100; break;
                case 2: tmp = 1000; break;
                case 3: tmp = 200; break;
                case 4: tmp = 1100; break;
                case 5: break;
            }
            item.screen = item.cellX + tmp;
        }
        return item;
    }

    @Override
    public Uri getProviderUri() {
        return FAVORITES_URI;
    }

    @Override
    public String getLauncherPackage() {
        return "com.teslacoilsw.launcher";
    }
}
