/*
 * Migration source for another launcher's favorites, read from a fixed content URI and package.
 * transformItem rewrites each item, while processItems leaves the list unchanged.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;

public class TeslaFavoritesProvider extends LauncherDesktopMigration {

    private static final Uri CONTENT_URI = Uri.parse(
            "content://com.teslacoilsw.launcher.settings/favorites?notify=true"
    );

    @Override
    protected void processItems(ArrayList list) {

    }

    @Override
    public String getLauncherPackage() {
        return "com.teslacoilsw.launcher";
    }

    @Override
    protected FavoriteItem transformItem(FavoriteItem item) {
        // indexOf > 0 requires the marker to appear after position 0; matching intents are
        // replaced with this launcher's app drawer intent.
        if (item.intent != null
                && item.intent.indexOf("S.LAUNCHER_ACTION=APP_DRAWER") > 0) {
            item.intent = getAppDrawerIntent();
        }

        // Items in container -101 get a new screen from their old one (1→100, 2→1000, 3→200,
        // 4→1100, any other→0) plus cellX. For example, screen 2 with cellX 3 becomes 1003.
        if (item.container == -101) {
            int v;
            switch (item.screen) {
                case 1:
                    v = 100;
                    break;
                case 2:
                    v = 1000;
                    break;
                case 3:
                    v = 200;
                    break;
                case 4:
                    v = 1100;
                    break;
                default:
                    v = 0;
                    break;
            }

            item.screen = v;
            item.screen += item.cellX;
        }
        return item;
    }

    @Override
    public Uri getFavoritesUri() {
        return CONTENT_URI;
    }
}
