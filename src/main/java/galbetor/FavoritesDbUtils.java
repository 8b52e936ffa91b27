/*
 * Reads and rewrites one workspace's favorites table in a launcher SQLite database. loadFavorites
 * turns each readable row of the table chosen by the WorkspaceType into an ItemInfo3.
 * saveFavorites writes such a list back inside one transaction: it wipes the favorites and
 * workspace-screens tables, reinserts each item with some columns rewritten, rebuilds the screen
 * records and converts item type 1001 rows. Both methods use the same column-to-field mapping, so
 * a loaded list round-trips: appWidgetId travels in rank, iconPackage in componentName and
 * iconResource in packageName.
 */
package galbetor;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.widget.SearchWidget;
import com.android.launcher3.LauncherProvider;
import com.android.launcher3.LauncherSettings$Favorites;
import com.android.launcher3.LauncherSettings$WorkspaceScreens;
import com.android.launcher3.Utilities;
import com.android.launcher3.WorkspaceType;
import com.android.launcher3.compat.AppWidgetManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorites db utils.
 */
public abstract class FavoritesDbUtils {
    /**
     * Returns null only when the query yields no cursor. Otherwise it returns a possibly empty
     * list, in which rows that fail to read are skipped and logged. Every column looked up here
     * except profileId must exist, or getColumnIndexOrThrow throws before any row is read.
     */
    public static List loadFavorites(SQLiteDatabase db,
                                                          WorkspaceType workspaceType) {
        Cursor c = db.query(LauncherSettings$Favorites.getTableName(workspaceType), null, null, null, null, null, null);
        if (c != null) {
            final int idIndex = c.getColumnIndexOrThrow("_id");
            final int intentIndex = c.getColumnIndexOrThrow("intent");
            final int titleIndex = c.getColumnIndexOrThrow("title");
            final int iconIndex = c.getColumnIndexOrThrow("icon");
            final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
            final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
            final int containerIndex = c.getColumnIndexOrThrow("container");
            final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
            final int screenIndex = c.getColumnIndexOrThrow("screen");
            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
            final int spanXIndex = c.getColumnIndexOrThrow("spanX");
            final int spanYIndex = c.getColumnIndexOrThrow("spanY");
            final int rankIndex = c.getColumnIndexOrThrow("appWidgetId");
            // profileId is optional: getColumnIndex returns -1 when it is absent, and the check
            // below then leaves info.profileId at its default.
            final int profileIdIndex = c.getColumnIndex("profileId");

            ArrayList list = new ArrayList<>();
            ItemInfo3 info;
            try {
                while (true) {
                    try {
                        if (!c.moveToNext()) {
                            break;
                        }
                        info = new ItemInfo3();
                    } catch (Exception e) {
                        // Stop reading on a cursor failure and keep the rows read so far
                        break;
                    }
                    // A failure while reading one row drops only that row, after printing the
                    // stack trace; the loop continues with the next row.
                    try {
                        info.id = c.getLong(idIndex);
                        info.itemType = c.getInt(itemTypeIndex);
                        info.container = c.getInt(containerIndex);
                        info.screen = c.getInt(screenIndex);
                        info.cellX = c.getInt(cellXIndex);
                        info.cellY = c.getInt(cellYIndex);
                        info.spanX = c.getInt(spanXIndex);
                        info.spanY = c.getInt(spanYIndex);
                        info.title = c.getString(titleIndex);
                        info.intent = c.getString(intentIndex);
                        info.componentName = c.getString(iconPackageIndex);
                        info.packageName = c.getString(iconResourceIndex);
                        info.icon = c.getBlob(iconIndex);
                        // The appWidgetId column is carried in rank, and saveFavorites writes rank
                        // back into the same column.
                        info.rank = c.getInt(rankIndex);
                        if (profileIdIndex >= 0) {
                            info.profileId = c.getLong(profileIdIndex);
                        }
                        list.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // The finally closes the cursor however the loop ends, including the early break
                // on a cursor failure.
                c.close();
            }
            return list;
        }
        return null;
    }

    /**
     * Returns true only when the whole rewrite commits. Along the way it mutates the caller's
     * items: profileId, packageName for launcher actions, and className for widgets.
     */
    public static boolean saveFavorites(LauncherProvider.DatabaseHelper dbHelper,
                                        WorkspaceType workspaceType, List list, long defaultProfileId) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final AppWidgetManagerCompat mAppWidgetManager = AppWidgetManagerCompat.getInstance(dbHelper.mContext);
        boolean result = false;
        // Running the deletes and every insert in one transaction means a failure anywhere leaves
        // the old favorites and screens rows in place.
        db.beginTransaction();
        try {
            // Clear out everything
            db.delete(LauncherSettings$Favorites.getTableName(workspaceType), null, null);
            db.delete(LauncherSettings$WorkspaceScreens.getTableName(workspaceType), null, null);
            ItemInfo3 info;
            for (int i = 0; i < list.size(); i++) {
                info = (ItemInfo3) list.get(i);
                // A profileId of 0 counts as unset. For example, with defaultProfileId 5, an item
                // at 0 is both saved and left in the list with 5.
                if (info.profileId == 0) {
                    info.profileId = defaultProfileId;
                }
                // Shortcuts (item type 1) that point at launchable apps are stored as applications
                boolean isLauncherTarget = info.itemType == 1;
                Intent intent = null;
                ComponentName cn = null;
                // A malformed intent URI is only logged. The row is still written with the raw
                // intent string, just without the conversions below that need a parsed intent.
                try {
                    if (info.intent != null) {
                        intent = Intent.parseUri(info.intent, 0);
                        if (intent != null) {
                            cn = intent.getComponent();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put("_id", info.id);
                values.put("title", info.title);
                values.put("icon", info.icon);
                values.put("intent", info.intent);
                values.put("iconPackage", info.componentName);
                values.put("container", info.container);
                values.put("itemType", info.itemType);
                values.put("screen", info.screen);
                values.put("cellX", info.cellX);
                values.put("cellY", info.cellY);
                values.put("spanX", info.spanX);
                values.put("spanY", info.spanY);
                values.put("appWidgetId", info.rank);
                values.put("iconResource", info.packageName);
                if (isLauncherTarget) {
                    // Only items in the default profile whose parsed intent is a launcher app
                    // target are stored as type 0. Other type 1 items keep type 1, although
                    // info.itemType itself is never changed.
                    if (info.profileId == defaultProfileId && intent != null && Utilities.isLauncherAppTarget(intent)) {
                        values.put("itemType", 0);
                    }
                }
                // Launcher actions aimed at this launcher's own package get iconResource replaced
                // by the full resource name of the action's icon. This also overwrites
                // info.packageName.
                if (cn != null && TextUtils.equals(cn.getPackageName(), LauncherUtils.getLauncherPackageName()) &&
                        LauncherActions.isLauncherAction(intent)) {
                    String resName = dbHelper.mContext.getResources().getResourceName(LauncherActions.getIconResFromIntent(dbHelper.mContext, intent));
                    info.packageName = resName;
                    values.put("iconResource", info.packageName);
                }
                // Type 4 rows look up the widget provider by the id kept in rank. If none is
                // found, the row is still inserted, only without appWidgetProvider.
                if (info.itemType == 4) {
                    AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager.getAppWidgetInfo(info.rank);
                    if (appWidgetInfo != null && appWidgetInfo.provider != null) {
                        info.className = appWidgetInfo.provider.flattenToShortString();
                        values.put("appWidgetProvider", info.className);
                    } else {
                        Log.e("LauncherDBCompat", "Unable to get appwidget provider");
                    }
                }
                if (values.size() > 0) {
                    db.insert(LauncherSettings$Favorites.getTableName(workspaceType), null, values);
                }
            }
            // create workspace screens records
            ArrayList<Integer> workspaceScreensList = new ArrayList<>();
            for (ItemInfo3 itemInfo : (List<ItemInfo3>)list) {
                // Screen ids below 10 are collected once each, in first-seen order; larger screen
                // values get no screen record. For example, screens 2, 0, 2, 12 give the list [2,
                // 0].
                if (itemInfo.screen < 10 && !workspaceScreensList.contains(itemInfo.screen)) {
                    workspaceScreensList.add(itemInfo.screen);
                }
            }
            final int size = workspaceScreensList.size();
            // Each collected id gets a screenRank equal to its position, so in the example screen
            // 2 has rank 0 and screen 0 has rank 1. insertOrThrow makes a failed insert abort the
            // whole transaction.
            for (int i = 0; i < size; i++) {
                ContentValues values = new ContentValues();
                values.put("_id", workspaceScreensList.get(i));
                values.put("screenRank", i);
                values.put("modified", System.currentTimeMillis());
                db.insertOrThrow(LauncherSettings$WorkspaceScreens.getTableName(workspaceType), null, values);
            }

            // Runs after the inserts so it also covers rows written above: rows with item type
            // 1001 become type 5, with appWidgetId -100 and the SearchWidget component as
            // provider.
            ComponentName cn = new ComponentName(dbHelper.mContext, SearchWidget.class);
            db.execSQL("UPDATE " + LauncherSettings$Favorites.getTableName(workspaceType)
                    + " SET itemType=5, appWidgetId=-100, appWidgetProvider='"
                    + cn.flattenToString() + "' WHERE itemType=1001");
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            // Any exception, such as from insertOrThrow or the SQL update, leaves result false
            // without logging. endTransaction then rolls everything back, because
            // setTransactionSuccessful was never reached.
            result = false;
        } finally {
            db.endTransaction();
        }
        return result;
    }
}
