/*
 * Converts launcher favorites between rows of a workspace table and ShortcutItem objects. Loading
 * reads every row into a list. Saving replaces the favorites and workspace-screens tables in one
 * transaction. While saving, it adjusts some rows: it retypes some shortcuts, fills in action icon
 * names and widget provider names, and rebuilds screen ranks from the items' screen numbers. Both
 * directions use the same field mapping: item.profileId carries the appWidgetId column, and
 * item.timestamp carries the profileId column on load but is not written back.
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

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.widget.SearchWidget;
import com.android.launcher3.LauncherProvider;
import com.android.launcher3.LauncherSettings$Favorites;
import com.android.launcher3.LauncherSettings$WorkspaceScreens;
import com.android.launcher3.Utilities;
import com.android.launcher3.WorkspaceType;
import com.android.launcher3.compat.AppWidgetManagerCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoritesDbMigrator {

	/** Load favorites from the workspace database. */
	public static List<ShortcutItem> loadFavorites(SQLiteDatabase db,
			WorkspaceType type) {
		Cursor c = null;
		ArrayList<ShortcutItem> result = new ArrayList<ShortcutItem>();

		c = db.query(LauncherSettings$Favorites.getTableName(type), null, null, null, null, null, null);
		// A null cursor gives null rather than an empty list, so callers must handle both.
		if (c == null) {
			return null;
		}

		ShortcutItem item;
		// Every column except profileId is required, and a missing one throws here. profileId may
		// be absent (index -1), which the check inside the loop guards.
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
		final int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");
		final int profileIdIndex = c.getColumnIndex("profileId");

		try {
			while (c.moveToNext()) {
				item = new ShortcutItem();
				// A row that fails to read is logged and skipped, and the rows after it still
				// load.
				try{
					item.id = c.getLong(idIndex);
					item.itemType = c.getInt(itemTypeIndex);
					item.container = c.getInt(containerIndex);
					item.screen = c.getInt(screenIndex);
					item.cellX = c.getInt(cellXIndex);
					item.cellY = c.getInt(cellYIndex);
					item.spanX = c.getInt(spanXIndex);
					item.spanY = c.getInt(spanYIndex);
					item.shortcutTitle = c.getString(titleIndex);
					item.intentUri = c.getString(intentIndex);
					item.packageName = c.getString(iconPackageIndex);
					item.className = c.getString(iconResourceIndex);
					item.iconBytes = c.getBlob(iconIndex);
					item.profileId = c.getInt(appWidgetIdIndex);
					if (profileIdIndex >= 0) {
						item.timestamp = c.getLong(profileIdIndex);
					}
					result.add(item);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
		} finally {
			// The cursor is closed whether the loop ends normally or by an exception; an error
			// while moving the cursor ends the loop and returns the rows read so far.
			c.close();
		}

		return result;
	}

	/** Replace favorites in the workspace database with the given collection. */
	public static boolean saveFavorites(LauncherProvider.DatabaseHelper provider,
			WorkspaceType type, List<ShortcutItem> favorites, long defaultTimestamp) {
		SQLiteDatabase db = provider.getWritableDatabase();
		
		AppWidgetManagerCompat appWidgetManager = AppWidgetManagerCompat.getInstance(provider.mContext);
		
		// Both deletes and every insert commit together. On any exception the method returns
		// false, and endTransaction without setTransactionSuccessful rolls the tables back to
		// their old contents.
		db.beginTransaction();
		try {
			db.delete(LauncherSettings$Favorites.getTableName(type), null, null);
			db.delete(LauncherSettings$WorkspaceScreens.getTableName(type), null, null);

			ContentValues values;
			Iterator<ShortcutItem> iter = favorites.iterator();
			while (iter.hasNext()) {
				ComponentName componentName = null;
				ShortcutItem item = iter.next();
				Intent intent = null;
				// This writes into the caller's item. An item saved with timestamp 0 then counts
				// as a default-timestamp item in the shortcut check below.
				if (item.timestamp == 0) {
					item.timestamp = defaultTimestamp;
				}
				boolean isShortcut = (item.itemType == 1); 
				// A malformed intent URI is only logged. The row is still saved with its raw URI,
				// but it skips the intent-based adjustments.
				try {
					intent = (item.intentUri == null) ? null : Intent.parseUri(item.intentUri, 0);
					if (intent != null) {
						componentName = intent.getComponent();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				values = new ContentValues();
				values.put("_id", item.id);
				values.put("title", item.shortcutTitle);
				values.put("icon", item.iconBytes);
				values.put("intent", item.intentUri);
				values.put("iconPackage", item.packageName);
				values.put("container", item.container);
				values.put("itemType", item.itemType);
				values.put("screen", item.screen);
				values.put("cellX", item.cellX);
				values.put("cellY", item.cellY);
				values.put("spanX", item.spanX);
				values.put("spanY", item.spanY);
				values.put("appWidgetId", item.profileId);
				values.put("iconResource", item.className);

				// A shortcut (type 1) that has the default timestamp and targets a launcher app is
				// stored as type 0. The ShortcutItem itself keeps type 1.
				if (isShortcut && item.timestamp == defaultTimestamp && intent != null) {
					if (Utilities.isLauncherAppTarget(intent)) {
						values.put("itemType", 0);
					}
				}
				
				// Launcher-action intents aimed at this app's own package get iconResource
				// replaced by the resource name of the action's icon. The name is also stored back
				// into item.className.
				if (componentName != null
						&& TextUtils.equals(componentName.getPackageName(), LauncherHelper.getAppPackageName())) {
					if (LauncherActions.isLauncherAction(intent)) {
						values.put("iconResource", item.className = provider.mContext.getResources().getResourceName(LauncherActions.getActionIcon(provider.mContext, intent)));
					}
				}
				
				// For type 4, item.profileId holds the appWidgetId used for the lookup. Without
				// provider info the row is still inserted, just with no appWidgetProvider.
				if (item.itemType == 4) {
					AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(item.profileId);
					if (info != null && info.provider != null) {
						values.put("appWidgetProvider", item.label = info.provider.flattenToShortString());
					} else {
						Log.e("LauncherDBCompat", "Unable to get appwidget provider");
					}
				}

				if (values.size() > 0) {
					// insert signals failure by returning -1 rather than throwing, so a rejected
					// row does not abort the save.
					db.insert(LauncherSettings$Favorites.getTableName(type), null, values);
				}
			}
			ArrayList<Integer> screenIds = new ArrayList<Integer>();
			for (ShortcutItem item : favorites) {
				int screen = item.screen;
				// Collects distinct screen numbers below 10 in first-seen order, whatever the
				// container. For example, screens 3, 0, 3, 12 give ids 3 and 0 with ranks 0 and 1.
				if (screen < 10 && !screenIds.contains(screen)) {
					screenIds.add(item.screen);
				}
			}
			final int screenCount = screenIds.size();
			for (int i = 0; i < screenCount; i++) {
				values = new ContentValues();
				final int screenId = screenIds.get(i);
				values.put("_id", screenId);
				values.put("screenRank", i);
				values.put("modified", System.currentTimeMillis());
				// Unlike the favorites inserts, a failure here throws, which makes the whole save
				// return false and roll back.
				db.insertOrThrow(LauncherSettings$WorkspaceScreens.getTableName(type), null, values);
			}
			
			// Turn items of type 1001 into search widget entries
			ComponentName searchWidget = new ComponentName(provider.mContext, SearchWidget.class);
			// This runs after all inserts, so it also rewrites rows just stored with itemType
			// 1001. It sets type 5, appWidgetId -100 and the full flattened SearchWidget name.
			db.execSQL("UPDATE " + LauncherSettings$Favorites.getTableName(type) + " SET itemType=5"
					+ ", appWidgetId=-100"
					+ ", appWidgetProvider='" + searchWidget.flattenToString() + "'"
					+ " WHERE itemType=1001");

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

}
