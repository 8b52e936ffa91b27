/*
 * Moves home-screen favorites from another launcher's provider into this launcher's default
 * workspace. migrate loads rows from getFavoritesUri, lets a subclass edit them in processItems,
 * and drops folders that have no children. It then deletes every default-workspace favorite and
 * inserts the transformItem result of each remaining row. While inserting it tracks the largest
 * screen, cellX and cellY of rows outside container -101 to enlarge the home grid preferences, and
 * it calls initIds when no row was in that container. Subclasses supply the source URI, the
 * package name and both hooks.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LauncherSettings$Favorites;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LauncherDesktopMigration {
    
    /**
     * Runs on the loaded list before empty folders are dropped; subclasses change the list in
     * place, and if it is empty after cleanup, migrate returns false.
     */
    protected abstract void processItems(ArrayList items);

    /**
     * Called once for each remaining row while inserting; a null result skips that row, but by
     * then the old favorites are already deleted.
     */
    protected abstract FavoriteItem transformItem(FavoriteItem item);
    
    /**
     * Source provider URI, read by migrate and probed by isDefaultHome.
     */
    public abstract Uri getFavoritesUri();
    
    /**
     * Copies thirteen columns unchanged into the default workspace, including the source _id;
     * migrate empties that table just before the inserts.
     */
    private void insertFavorite(ContentResolver contentResolver, FavoriteItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", item.itemId);
        contentValues.put("itemType", item.itemType);
        contentValues.put("container", item.container);
        contentValues.put("screen", item.screen);
        contentValues.put("cellX", item.cellX);
        contentValues.put("cellY", item.cellY);
        contentValues.put("spanX", item.spanX);
        contentValues.put("spanY", item.spanY);
        contentValues.put("title", item.title);
        contentValues.put("intent", item.intent);
        contentValues.put("iconPackage", item.iconPackage);
        contentValues.put("iconResource", item.iconResource);
        contentValues.put("icon", item.icon);
        contentResolver.insert(LauncherSettings$Favorites.getContentUri(WorkspaceType.Default), contentValues);
    }
    
    // Drops folders that no item points to as its container.
    private void removeOrphanedItems(ArrayList items) {
        // Folders are gathered into a separate list first, so removing from items never disturbs
        // the outer loop, and the inner iterator is abandoned before each remove.
        ArrayList folders = new ArrayList();
        for (FavoriteItem item : (ArrayList<FavoriteItem>) items) {
            if (item.itemType == 2) {
                folders.add(item);
            }
        }
        Iterator folderIterator = folders.iterator();
        while (true) {
            if (!folderIterator.hasNext()) {
                return;
            }
            FavoriteItem folder = (FavoriteItem) folderIterator.next();
            boolean hasChildren = false;
            Iterator itemIterator = items.iterator();
            while (true) {
                if (!itemIterator.hasNext()) {
                    break;
                } else if (((FavoriteItem) itemIterator.next()).container == folder.itemId) {
                    hasChildren = true;
                    break;
                }
            }
            if (!hasChildren) {
                items.remove(folder);
            }
        }
    }
    
    public boolean migrate(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // A null list means nothing could be loaded, so migration stops before anything is
            // deleted.
            ArrayList items = FavoriteItem.loadItems(contentResolver, getFavoritesUri());
            if (items == null) {
                return false;
            }
            processItems(items);
            removeOrphanedItems(items);
            // This is checked after cleanup, so a source holding only empty folders also leaves
            // the current workspace untouched.
            if (items.size() == 0) {
                return false;
            }
            // Clears every favorite of the default workspace; this is reached only once the list
            // is known to be non-empty.
            contentResolver.delete(LauncherSettings$Favorites.getContentUri(WorkspaceType.Default), null, null);
            boolean hasAppDrawer = false;
            int maxCellY = 0;
            int maxCellX = 0;
            int maxScreen = 0;
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FavoriteItem item = (FavoriteItem) it.next();
                // The bookkeeping below reads the original row, not the transformed one, and
                // counts only rows that were actually inserted.
                FavoriteItem answer = transformItem(item);
                if (answer != null) {
                    insertFavorite(contentResolver, answer);
                    // Rows in container -101 set hasAppDrawer and are left out of the grid maxima.
                    if (item.container == -101) {
                        hasAppDrawer = true;
                    } else {
                        if (item.screen > maxScreen) {
                            maxScreen = item.screen;
                        }
                        if (item.cellX > maxCellX) {
                            maxCellX = item.cellX;
                        }
                        if (item.cellY > maxCellY) {
                            maxCellY = item.cellY;
                        }
                    }
                }
            }
            LauncherPreferences preferences = AppContainer.from(LauncherApplication.getAppContext()).getPreferences();
            // Cells are zero-based, so each size is the largest index plus one. Example: maxCellX
            // 5 and maxCellY 3 with preferences of 4 columns by 5 rows gives 6 > 4, so columns
            // becomes 6 and rows becomes max(4, 5) = 5. The grid only grows, and nothing is
            // written when both sizes fit.
            int columns = maxCellX + 1;
            if (columns > preferences.getHomeScreenGridColumns() || maxCellY + 1 > preferences.getHomeScreenGridRows()) {
                columns = Math.max(columns, preferences.getHomeScreenGridColumns());
                // The same size is written to both the portrait grid keys and the general grid
                // keys.
                preferences.setInt(context.getString(R.string.pref_homescreen_portrait_grid_columns_key), columns);
                int rows = Math.max(maxCellY + 1, preferences.getHomeScreenGridRows());
                preferences.setInt(context.getString(R.string.pref_homescreen_portrait_grid_rows_key), rows);
                preferences.setInt(context.getString(R.string.pref_home_screen_grid_rows_key), rows);
                preferences.setInt(context.getString(R.string.pref_home_screen_grid_columns_key), columns);
            }
            // Runs only when no inserted row sat in container -101.
            if (!hasAppDrawer) {
                LauncherAppState.getLocalProvider(context.getApplicationContext()).getOpenHelper().initIds();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    FavoriteItem createAppDrawerItem(int screen) {
        FavoriteItem appDrawer = new FavoriteItem();
        appDrawer.container = -101;
        appDrawer.screen = screen;
        // The screen index doubles as cellX, so screen 2 gives cell (2, 0); if such an item is
        // inserted, container -101 makes migrate set hasAppDrawer.
        appDrawer.cellX = screen;
        appDrawer.cellY = 0;
        appDrawer.spanY = 1;
        appDrawer.spanX = 1;
        appDrawer.intent = getAppDrawerIntent();
        appDrawer.title = "App Drawer";
        appDrawer.itemType = 1;
        appDrawer.iconPackage = "com.ixrazo.launcher";
        appDrawer.iconResource = "com.ixrazo.launcher:drawable/ic_allapps";
        return appDrawer;
    }
    
    String getAppDrawerIntent() {
        return "#Intent;action=com.ixrazo.launcher.ACTION;component=com.ixrazo.launcher/.Launcher;S.LAUNCHER_ACTION=APP_DRAWER;end";
    }
    
    public Drawable getLauncherIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Falls back to the bundled launcher mipmap when the source package is not installed.
            return pm.getApplicationIcon(getLauncherPackage());
        } catch (PackageManager.NameNotFoundException e) {
            return context.getResources().getDrawable(R.mipmap.ic_launcher_app);
        }
    }
    
    public String getLauncherLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns the fixed label Launcher when the package is not found.
            return pm.getApplicationInfo(getLauncherPackage(), 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Launcher";
        }
    }
    
    public abstract String getLauncherPackage();
    
    /**
     * Returns true for the first entry whose package, or whose android.app.home.alternate
     * metadata, equals getLauncherPackage, provided the favorites URI can be queried; an empty
     * list gives false.
     */
    public boolean isDefaultHome(ContentResolver contentResolver, List list) {
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            ResolveInfo info = (ResolveInfo) it.next();
            String alternatePackageName = null;
            if (info.activityInfo.metaData != null) {
                alternatePackageName = info.activityInfo.metaData.getString("android.app.home.alternate");
            }
            if (getLauncherPackage().equals(info.activityInfo.packageName) || getLauncherPackage().equals(alternatePackageName)) {
                Cursor cursor;
                try {
                    // The query only probes access: a null cursor still counts as true, while a
                    // thrown exception returns false without checking later entries.
                    cursor = contentResolver.query(getFavoritesUri(), null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return true;
            }
        }
    }
}
