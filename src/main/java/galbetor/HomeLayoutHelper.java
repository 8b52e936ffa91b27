/*
 * Imports a home screen layout from another launcher's content provider into this launcher's
 * default favorites table. Subclasses supply the source URI and package, plus two hooks: fillItems
 * completes the queried rows, and transformItem maps each row to a local item or returns null to
 * skip it. migrateFavorites queries, fills, prunes empty folders, wipes the current favorites,
 * inserts, and then updates the grid size and ids. isLauncherProviderReady checks that the source
 * launcher is a home app whose provider can be queried.
 */
package galbetor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeLayoutHelper {

    /**
     * Returns true only when items survived pruning and the table was rewritten. Any exception
     * returns false, even one raised after the delete, and rows already inserted stay.
     */
    public boolean migrateFavorites(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ArrayList<DeskItem> items = DeskItem.queryItems(contentResolver, getProviderUri());
            // A null result leaves the existing favorites untouched.
            if (items == null) {
                return false;
            }

            fillItems(items);
            // Runs after fillItems, so a folder is empty only if no filled item names it as
            // container.
            pruneOrphanItems(items);

            // Checked before the delete so that an empty source never wipes the current layout.
            if (items.size() == 0) {
                return false;
            }

            // Remove existing items
            contentResolver.delete(LauncherSettings.Favorites.getContentUri(WorkspaceType.Default), null, null);

            boolean hasAppDrawer = false;
            int maxScreen = 0;
            int maxCellX = 0;
            int maxCellY = 0;
            // Grid extents are read from the source item, not the converted one, and only for
            // items that transformItem kept.
            for (DeskItem item : items) {
                DeskItem convertItem = transformItem(item);
                if (convertItem != null) {
                    insertFavorite(contentResolver, convertItem);
                    // -101 is the container used by createAppDrawerItem; such items do not count
                    // toward the grid extent.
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

            {
                LauncherPrefs prefs = AppPreferenceStore.getInstance(LauncherApplication.getAppContext()).getManager();
                // Cells are zero-based, so the largest index plus one is the needed size: a max
                // cellX of 4 and cellY of 5 give 5 columns by 6 rows.
                int gridCols = maxCellX + 1;
                int gridRows = maxCellY + 1;
                // If either dimension is larger than the current setting, both are overwritten
                // with the imported values; current 5x5 and imported 6x3 become 6x3.
                if (gridCols > prefs.getColumnCount() || gridRows > prefs.getRowCount()) {
                    prefs.setInt(context.getString(R.string.pref_homescreen_portrait_grid_columns_key), gridCols);
                    prefs.setInt(context.getString(R.string.pref_homescreen_portrait_grid_rows_key), gridRows);
                    prefs.setInt(context.getString(R.string.pref_home_screen_grid_rows_key), gridRows);
                    prefs.setInt(context.getString(R.string.pref_home_screen_grid_columns_key), gridCols);
                }
            }

            // Done only when no item was imported into container -101.
            if (!hasAppDrawer) {
                LauncherAppState.getLocalProvider(context.getApplicationContext()).getOpenHelper().initIds();
            }

            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    protected abstract void fillItems(ArrayList<DeskItem> items);

    protected abstract DeskItem transformItem(DeskItem item);

    /**
     * Writes the item's own id as _id instead of letting the provider assign one, so container
     * values that point at folder ids still match.
     */
    private void insertFavorite(ContentResolver contentResolver, DeskItem item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.id);
        values.put("itemType", item.itemType);
        values.put("container", item.container);
        values.put("screen", item.screen);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("title", item.title);
        values.put("intent", item.intent);
        values.put("iconPackage", item.iconPackage);
        values.put("iconResource", item.iconResource);
        values.put("icon", item.icon);
        contentResolver.insert(LauncherSettings.Favorites.getContentUri(WorkspaceType.Default), values);
    }

    /**
     * Removes itemType 2 entries that no other item names as container. Folders are collected
     * first so that items is not changed while it is being iterated.
     */
    private void pruneOrphanItems(ArrayList<DeskItem> items) {
        // Remove any folders with no items
        ArrayList<DeskItem> folderItems = new ArrayList<>();
        for (DeskItem item : items) {
            if (item.itemType == 2) {
                folderItems.add(item);
            }
        }

        for (DeskItem item : folderItems) {
            boolean isEmpty = true;
            for (DeskItem child : items) {
                if (child.container == item.id) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                items.remove(item);
            }
        }
    }

    String getAppDrawerIntentUri() {
        return "#Intent;action=com.ixrazo.launcher.ACTION;component=com.ixrazo.launcher/.Launcher;S.LAUNCHER_ACTION=APP_DRAWER;end";
    }

    /**
     * Builds a 1x1 itemType 1 entry in container -101 whose intent opens the app drawer. The index
     * sets both screen and cellX, so index 2 gives screen 2 at cell (2,0).
     */
    DeskItem createAppDrawerItem(int index) {
        DeskItem item = new DeskItem();
        item.container = -101;
        item.screen = index;
        item.cellX = index;
        item.cellY = 0;
        item.spanY = 1;
        item.spanX = 1;
        item.intent = getAppDrawerIntentUri();
        item.title = "App Drawer";
        item.itemType = 1;
        item.iconPackage = "com.ixrazo.launcher";
        item.iconResource = "com.ixrazo.launcher:drawable/ic_allapps";
        return item;
    }

    /**
     * Returns true at the first home activity whose package, or whose android.app.home.alternate
     * meta-data, equals getLauncherPackage(), provided querying getProviderUri() doesn't throw;
     * any cursor is closed. If the query throws or nothing matches, it returns false.
     */
    public boolean isLauncherProviderReady(ContentResolver contentResolver, List<ResolveInfo> homeActivities) {
        for (ResolveInfo info : homeActivities) {
            PackageItemInfo packageItemInfo = info.activityInfo;
            String alternate = packageItemInfo.metaData != null ? packageItemInfo.metaData.getString("android.app.home.alternate") : null;
            if (getLauncherPackage().equals(packageItemInfo.packageName) || getLauncherPackage().equals(alternate)) {
                Cursor c;
                try {
                    c = contentResolver.query(getProviderUri(), null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (c != null) {
                    c.close();
                }

                return true;
            }
        }

        return false;
    }

    public abstract Uri getProviderUri();

    public abstract String getLauncherPackage();

    /**
     * Falls back to "Launcher" when the package is not installed.
     */
    public String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getLauncherPackage(), 0);
            return appInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return "Launcher";
    }

    public Drawable getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(getLauncherPackage());
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Uses this app's own launcher icon when the package is not installed.
        return context.getResources().getDrawable(R.mipmap.ic_launcher_app);
    }
}
