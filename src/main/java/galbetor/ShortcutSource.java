/*
 * Configures LauncherDesktopMigration for one launcher with a fixed favorites content URI and
 * package name; processItems does nothing and transformItem returns each item unchanged.
 */
package galbetor;

import android.net.Uri;

import java.util.ArrayList;

public class ShortcutSource extends LauncherDesktopMigration {
    private static final Uri FAVORITES_URI = Uri.parse("content://com.sec.android.app.launcher.settings/favorites?notify=true");

    @Override
    public Uri getFavoritesUri() {
        return FAVORITES_URI;
    }

    @Override
    public String getLauncherPackage() {
        return "com.sec.android.app.launcher";
    }

    @Override
    protected void processItems(ArrayList arrayList) {
    }

    @Override
    protected FavoriteItem transformItem(FavoriteItem favoriteItem) {
        return favoriteItem;
    }
}
