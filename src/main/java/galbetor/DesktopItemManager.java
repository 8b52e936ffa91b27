/*
 * Stores launcher items (apps, groups, actions, widgets, shortcuts) through DeskDao, turns each
 * stored record into a LauncherItem, and lays those items out on desktop pages and the dock. The
 * public async methods post work to a worker thread through LauncherThreads and hand results back
 * on the UI thread. Several paths route follow-up writes through LauncherInitializer's item
 * manager instead of calling this instance directly. An id-keyed SparseArray cache is updated
 * under its own lock after most database writes and deletes. The hiddenPackages set is loaded from
 * settings, saved back after each hidden-app change, and decides which APP items are returned.
 * Layout works on per-page occupancy matrices from LauncherUtils; page 0 has a shorter region that
 * is filled from a higher row down to row 1.
 */
package galbetor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.LauncherReceiver;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesktopItemManager {
    private final DeskDao itemDb;
    /**
     * Cache of loaded items keyed by item id. The worker thread and the caller thread both reach
     * it, so every access locks on the array itself. getItemAsync answers from it without touching
     * the database.
     */
    private final SparseArray<LauncherItem> items = new SparseArray<>();
    /**
     * Package intents whose APP items getVisibleItems, buildPages and buildDockItems keep. The set
     * is changed in place by add and remove; the volatile field only publishes the reference.
     */
    private volatile Set<String> hiddenPackages;
    private final LauncherPrefs settings;

    public DesktopItemManager(Context ctx) {
        // Settings are always taken from the application-wide context, whatever ctx is passed in.
        settings = AppPreferenceStore.getInstance(VelreVelApplication.appContext).getSecondaryManager();
        // Uses the application context so the DAO keeps no reference to a short-lived Context.
        itemDb = new DeskDao(ctx.getApplicationContext());
        // Copies the stored set into a new HashSet, so later add and remove calls edit this copy
        // until setHiddenApps writes it back.
        hiddenPackages = new HashSet<>(settings.getHiddenApps());
    }

    //region 基础出入库-------------------------------------------------------------------------------------------------------------------------------------------------------
    //region 基础方法
    private LauncherItem loadItem(EncodedRecord rec) {
        // A missing record yields null. Callers such as getItemAsync's worker path and the group
        // child loop rely on this to detect deleted rows.
        if (rec == null) {
            return null;
        }
        // The record's offset and length fields hold 0/1 flags, and each becomes a boolean here by
        // comparing with 1.
        LauncherItem item = new LauncherItem(rec.getType(), rec.getOffset() == 1, rec.getLength() == 1);
        // The record's quality field carries the item type code, its frameCountValue the position,
        // and its frameCount the state.
        item.setItemType(Definitions$ItemType.get(rec.getQuality()));
        item.setLabel(rec.getLabel());
        if (rec.getPayload() != null) {
            // An icon is decoded only when payload bytes exist; with no payload the item has no
            // icon set.
            item.setIcon(BitmapFactory.decodeByteArray(rec.getPayload(), 0, rec.getPayload().length));
        }
        // Record width, height and flags carry the grid x, the grid y and the page index.
        item.setX(rec.getWidth());
        item.setY(rec.getHeight());
        item.setPage(rec.getFlags());
        item.setItemPosition(Definitions$ItemPosition.get(rec.getFrameCountValue()));
        item.setState(Definitions$ItemState.get(rec.getFrameCount()));
        try {
            // The description holds JSON whose keys depend on the type, e.g. an APP row holds
            // packageName and packageIntent, and ACTION, WIDGET and SHORTCUT rows hold an enum
            // name plus spanX and spanY.
            JSONObject data = new JSONObject(rec.getDescription());
            switch (item.getItemType()) {
                case APP: {
                    String packageName = data.getString("packageName");
                    String packageIntent = data.getString("packageIntent");
                    item.setPackageName(packageName);
                    item.setPackageIntent(packageIntent);
                    break;
                }
                case GROUP: {
                    JSONArray itemIds = data.getJSONArray("itemIds");
                    // Each child id is loaded recursively through loadItem, so a group's children
                    // arrive fully built with icons and their own JSON data.
                    item.setItems(new ArrayList<>(itemIds.length()));
                    for (int i = 0; i < itemIds.length(); i++) {
                        int subId = itemIds.getInt(i);
                        LauncherItem sub = loadItem(itemDb.getItemById(subId));

                        if (sub != null) {
                            item.getItems().add(sub);
                        } else {
                            // A child id with no record is passed to deleteItem and skipped, so
                            // the group loads with only its surviving children.
                            itemDb.deleteItem(subId);
                        }
                    }
                    break;
                }
                case ACTION: {
                    item.setAction(LauncherAction.Action.valueOf(data.getString("action")));
                    item.setSpanX(data.getInt("spanX"));
                    item.setSpanY(data.getInt("spanY"));
                    break;
                }
                case WIDGET: {
                    item.setWidget(LauncherWidget.Widget.valueOf(data.getString("widget")));
                    item.setSpanX(data.getInt("spanX"));
                    item.setSpanY(data.getInt("spanY"));
                    break;
                }
                case SHORTCUT: {
                    item.setShortcut(LauncherShortcut.Shortcut.valueOf(data.getString("shortcut")));
                    item.setSpanX(data.getInt("spanX"));
                    item.setSpanY(data.getInt("spanY"));
                    break;
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the item is still returned, with every field read before the
            // failure already set.
            e.printStackTrace();
            AppLogger.warn("parse data json error:");
            // A GROUP whose JSON fails to parse has its raw description sent to analytics under
            // the get_group key.
            if(item.getItemType() == Definitions$ItemType.GROUP){
                Map<String,String> params = new HashMap<>();
                params.put("get_group", rec.getDescription());
                AnalyticsReporter.trackEventWithMap("test_velrevel_launcher_get_group", params);
            }
        }
        return item;
    }
    private void updateHideFlag(){
        // A security lock always forces needNotify to false. Otherwise the flag becomes true only
        // when the last-show time and the notify setting fall on different days in the default
        // time zone; on the same day it keeps its previous value.
        if (CalBeanRepository.Companion.getInstance().hasSecurityLock()) {
            AppFlags.needNotify = false;
            return;
        }
        long lastShowTime = GlobalOptionStore.INSTANCE.getLastShowTime();
        long notifyTime = GlobalOptionStore.INSTANCE.getNeedNotifySetting();
        if (DateFormatter.INSTANCE.isSameDay(lastShowTime, notifyTime, TimeZone.getDefault())) {
            return;
        }
        AppFlags.needNotify = true;
    }

    /**
     * 计算下一个放置位置，如果为 -1 说明到头了。
     */
    private int[] nextPosition(LauncherItem item, boolean needAdd) {
        // Returns {page, x, y} for the cell after the item. On page 0, x runs 0..3 and then moves
        // up one row toward row 1. On later pages y runs down to row 4. Examples: page 0 at (3,2)
        // gives {0,0,1}; page 0 at (3,1) with needAdd false gives {-1,0,0}; page 2 at (1,4) gives
        // {2,2,4}; page 2 at (3,4) with needAdd gives {3,0,0}.
        if (item.getPage() == 0) {
            if (item.getX() == 3) {
                if (item.getY() == 1) {
                    if (needAdd) {
                        return new int[]{item.getPage() + 1, 0, 0};
                    } else {
                        return new int[]{-1, 0, 0};
                    }
                } else {
                    return new int[]{item.getPage(), 0, item.getY() - 1};
                }
            } else {
                return new int[]{item.getPage(), item.getX() + 1, item.getY()};
            }
        } else {
            if (item.getX() == 3) {
                if (item.getY() == 4) {
                    if (needAdd) {
                        return new int[]{item.getPage() + 1, 0, 0};
                    } else {
                        return new int[]{-1, 0, 0};
                    }
                } else {
                    return new int[]{item.getPage(), 0, item.getY() + 1};
                }
            } else {
                return new int[]{item.getPage(), item.getX() + 1, item.getY()};
            }
        }
    }

    /**
     * 回调通用接口
     */
    public interface ActionCallback {
        /**
         * Used by the hidden-app operations, which call one of these methods on the UI thread once
         * the worker finishes.
         */
        void onSuccess();

        void onFailure();
    }

    /**
     * Generic single-value callback used by the async loaders; the value may be null when nothing
     * was found.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }
    /**
     * Lets a lambda posted to the UI thread hand over the loaded item.
     */
    private static void invokeCallback(final ResultCallback<LauncherItem> callback, final LauncherItem item) {
        callback.onResult(item);
    }

    private LauncherItem findItemAt(Map<String, LauncherItem> map, int page, int x, int y) {
        // The key uses the same "page,x,y" format arrangeItems uses when it builds the map.
        String key = page + "," + x + "," + y;
        LauncherItem item = map.get(key);
        if (item == null) {
            return null;
        }
        int newPage = item.getPage();
        int newX = item.getX();
        int newY = item.getY();
        // Map keys reflect positions from before any shifting, while items are moved in place by
        // placeItemAt. The coordinate check makes a stale entry count as empty: an item keyed
        // "1,2,3" that now sits at (1,3,3) is not returned for (1,2,3).
        return (page == newPage && x == newX && y == newY) ? item : null;
    }
    //endregion

    //region 拆组
    /**
     * 展开组。
     */
    private void expandGroup(LauncherItem group, int clickedShortcutId) {
        // Reads the group's child ids from its stored record rather than from group.getItems(), so
        // the lists match what is in the database.
        EncodedRecord rec = itemDb.getItemById(group.getId());
        if (rec != null) {
            try {
                List<LauncherItem> shortcutItem = new ArrayList<>();
                JSONObject data = new JSONObject(rec.getDescription());
                JSONArray subItemIds = data.getJSONArray("itemIds");
                for (int i = 0; i < subItemIds.length(); i++) {
                    int subId = subItemIds.getInt(i);
                    EncodedRecord subRec = itemDb.getItemById(subId);
                    LauncherItem sub = loadItem(subRec);
                    if (sub != null) {
                        // Children that are not SHORTCUT items are set aside and placed in free
                        // cells further down. Each SHORTCUT child is moved onto the group's own
                        // cell, position and visible state.
                        if (sub.getItemType() != Definitions$ItemType.SHORTCUT) {
                            shortcutItem.add(sub);
                            continue;
                        } else {
                            sub.setPage(group.getPage());
                            sub.setX(group.getX());
                            sub.setY(group.getY());
                            sub.setItemPosition(group.getItemPosition());
                            sub.setState(Definitions$ItemState.Visible);
                        }
                        LauncherInitializer.getInstance().getItemManager()
                                .updateItemAsync(sub);
                    } else {
                        // A child id whose record cannot be loaded is deleted from both the
                        // database and the cache.
                        itemDb.deleteItem(subId);
                        synchronized (items) { items.remove(subId); }
                    }
                }
                // The group row is removed only after all its children have been rehomed or
                // discarded.
                itemDb.deleteItem(group.getId());
                synchronized (items) { items.remove(group.getId()); }
                // The static showAll flag is checked first, and LauncherHelper is asked only when
                // it is false.
                boolean noNeedShowIcon = LauncherMode.showAll;
                if (!noNeedShowIcon) {
                    noNeedShowIcon = LauncherHelper.isShowAllMode(VelreVelApplication.getAppContext());
                }
                if(!noNeedShowIcon) {
                    AppLogger.debug("Morgan", getVisibleItems(Collections.singletonList(clickedShortcutId)).toString());
                    // The clicked shortcut is left out of the occupancy matrices, so its cell
                    // counts as free when the set-aside children are placed.
                    List<int[][]> matrices = LauncherUtils.buildDesktopMatrices(getVisibleItems(Collections.singletonList(clickedShortcutId)));
                    AppLogger.debug("Morgan", matrices.toString());
                    for (LauncherItem item : shortcutItem) {
                        // Each set-aside child is made visible on the desktop at the first free
                        // cell and persisted through the initializer's item manager.
                        final Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
                        AppLogger.debug("Morgan", item.toString());
                        AppLogger.debug("Morgan", pos.toString());
                        item.setPage(pos.first);
                        item.setX(pos.second.x);
                        item.setY(pos.second.y);
                        item.setState(Definitions$ItemState.Visible);
                        item.setItemPosition(Definitions$ItemPosition.Desktop);
                        LauncherInitializer.getInstance().getItemManager().updateItemAsync(item);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    //endregion

    //region 仓库方法
    //region 单层
    private void saveNewItem(LauncherItem item) {
        EncodedRecord entity = item.toEntity();
        // Writes the database row before caching, so the cache never holds an item whose insert
        // was not attempted.
        itemDb.insertItem(entity);
        synchronized (items) { items.put(item.getId(), item); }
    }

    private void removeItem(LauncherItem item) {
        // 移除条目
        itemDb.deleteItem(item.getId());
        synchronized (items) { items.remove(item.getId()); }
    }
    //endregion

    //region 双层CallBack
    private static void notifyEmpty(ResultCallback<LauncherItem> callback) {
        // Reports a missing record by passing null to the callback.
        callback.onResult(null);
    }

    private static void notifyDone(ResultCallback<Object> callback) {
        callback.onResult(null);
    }

    /**
     * Raw List parameters let the prebuilt lists pass straight through. The page list is always
     * delivered before the dock list.
     */
    private static void deliverLists(ResultCallback<List<List<LauncherItem>>> firstCallback, List a, ResultCallback<List<LauncherItem>> secondCallback, List b) {
        firstCallback.onResult(a);
        secondCallback.onResult(b);
    }
    private void loadItemAsync(final ResultCallback<LauncherItem> callback, int itemId) {
        // With no callback there is nothing to deliver, so even the database read is skipped.
        if (callback == null) {
            return;
        }

        EncodedRecord rec = itemDb.getItemById(itemId);
        if (rec == null) {
            // Both outcomes are delivered on the UI thread, with null standing for a missing
            // record.
            LauncherThreads.runOnUiThread(() -> notifyEmpty(callback));
            return;
        }
        LauncherItem item = loadItem(rec);
        LauncherThreads.runOnUiThread(() -> invokeCallback(callback, item));
    }

    private void loadPagesAndDock(final ResultCallback<List<List<LauncherItem>>> firstCallback, final ResultCallback<List<LauncherItem>> secondCallback) {
        // Both callbacks are required, and nothing is built if either is null.
        if (firstCallback == null || secondCallback == null) {
            return;
        }

        boolean showAll = LauncherMode.showAll;
        if (!showAll) {
            showAll = LauncherHelper.isShowAllMode(VelreVelApplication.getAppContext());
        }

        // Collects items that need new desktop cells.
        List<LauncherItem> itemMoved = new ArrayList<>();
        updateHideFlag();
        // The dock must be built before the pages. buildDockItems adds the children it strips from
        // dock groups to itemMoved, and buildDesktopItems then places those in free desktop cells.
        final List<LauncherItem> bb = buildDockItems(showAll, itemMoved);
        final List<List<LauncherItem>> aa = buildPages(showAll, itemMoved);
        // 执行回调
        LauncherThreads.runOnUiThread(() -> deliverLists(firstCallback, aa, secondCallback, bb));
    }

    private void insertItems(List<LauncherItem> list, ResultCallback<Object> callback) {
        for (LauncherItem item : list) {
            itemDb.insertItem(item.toEntity());
            // Each item is cached right after its own insert.
            synchronized (items) { items.put(item.getId(), item); }
        }
        // 执行回调.
        if (callback != null) {
            // The callback is optional; when it is given, it receives null on the UI thread after
            // all inserts.
            LauncherThreads.runOnUiThread(() -> notifyDone(callback));
        }
    }

    private void removeFromGroup(int itemId, int willDeleteId) {
        EncodedRecord rec = itemDb.getItemById(itemId);
        if (rec == null) {
            return;
        }
        LauncherItem item = loadItem(rec);
        LauncherItem willDeleteItem = null;
        // If several children share willDeleteId, the last one found is removed. If none match,
        // remove(null) leaves the list unchanged.
        for (LauncherItem i : item.getItems()) {
            if (i.getId() == willDeleteId) {
                willDeleteItem = i;
            }
        }
        item.getItems().remove(willDeleteItem);
        // Only the group's description and layout fields are rewritten; its label, type and the
        // child's own row are left as they were.
        rec.setDescription(item.groupJson());
        rec.setFlags(item.getPage());
        rec.setFrameCount(item.getItemPosition().ordinal());
        rec.setWidth(item.getX());
        rec.setHeight(item.getY());
        itemDb.updateItem(rec);
        synchronized (items) { items.put(item.getId(), item); }
    }

    private void removeHiddenApps(List<AppHiddenBean> list, ActionCallback callback) {
        // This local list shadows the cache field, so cache updates below go through this.items.
        final List<LauncherItem> items = getDesktopItems();
        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = items.get(i);
            if (item.getItemType() == Definitions$ItemType.GROUP) {
                final List<LauncherItem> innerItems = item.getItems();
                if (innerItems != null) {
                    boolean hasChange = false;
                    Iterator<LauncherItem> it = innerItems.iterator();
                    while (it.hasNext()) {
                        LauncherItem innerItem = it.next();
                        boolean needRemove = removeIfHidden(innerItem, list);
                        if (needRemove) {
                            it.remove();
                            hasChange = true;
                        }
                    }
                    // After children are removed, a group with more than one child keeps its label
                    // and gets its JSON rewritten. With exactly one child left, the group is
                    // dissolved and the child takes its cell. With none left, the group row is
                    // deleted. Example: a group of three with two removed becomes a single visible
                    // app.
                    if (hasChange) {
                        if (innerItems.size() > 1) {
                            updateItemTitle(item, item.getLabel());
                        } else if (innerItems.size() == 1) {
                            itemDb.deleteItem(item.getId());
                            synchronized (this.items) { this.items.remove(item.getId()); }
                            LauncherItem childItem = innerItems.get(0);
                            if (childItem != null) {
                                childItem.setX(item.getX());
                                childItem.setY(item.getY());
                                childItem.setState(Definitions$ItemState.Visible);
                                childItem.setPage(item.getPage());
                                childItem.setItemPosition(item.getItemPosition());
                                updateItemLayout(childItem);
                            }
                        } else {
                            itemDb.deleteItem(item.getId());
                            synchronized (this.items) { this.items.remove(item.getId()); }
                        }
                    }
                }
            } else {
                removeIfHidden(item, list);
            }
        }
        // removeIfHidden drops each removed intent from hiddenPackages, and the shrunken set is
        // saved before the launcher is told to refresh.
        settings.setHiddenApps(hiddenPackages);
        refreshLauncher();
        LauncherThreads.runOnUiThread(callback::onSuccess);
    }

    private void updateHiddenApps(List<AppHiddenBean> list, ActionCallback callback) {
        // 首先移除图标
        for (LauncherItem item : getDesktopItems()) {
            for (String string : hiddenPackages) {
                if (item.getPackageIntent().equals(string)) {
                    itemDb.deleteItem(item.getId());
                    synchronized (this.items) { this.items.remove(item.getId()); }
                    hiddenPackages.remove(string);
                    // Leaves the set loop right after removing from it, so iteration never
                    // continues over the changed set.
                    break;
                }
            }
        }
        // 重新添加图标
        List<LauncherItem> desktopItems = getDesktopItems();
        // Second pass: each listed app not already in the set gets the first free cell. Adding it
        // to desktopItems makes the next lookup treat that cell as taken.
        for (int i = 0; i < list.size(); i++) {
            AppHiddenBean info = list.get(i);
            if (!hiddenPackages.contains(info.getPackageIntent())) {
                List<int[][]> matrices = LauncherUtils.buildDesktopMatrices(desktopItems);
                Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
                LauncherItem appItem = LauncherItem.appItem(info.getAppName(), pos.first, pos.second.x, pos.second.y, info.getPackageIntent(), info.getPackageName());
                EncodedRecord entity = appItem.toEntity();
                itemDb.insertItem(entity);
                synchronized (this.items) { this.items.put(appItem.getId(), appItem); }
                desktopItems.add(appItem);
                // 更新hapitem
                hiddenPackages.add(info.getPackageIntent());
                // Only the first list entry, and only when it was added in this pass, records its
                // "page,x,y" cell and its app JSON in settings.
                if (i == 0) {
                    settings.setFirstHiddenAppPosInfo(pos.first + "," + pos.second.x + "," + pos.second.y);
                    settings.setFirstHiddenAppPkgIntent(appItem.appJson());
                }
            }
        }
        // 更新隐藏应用的SP
        settings.setHiddenApps(hiddenPackages);
        refreshLauncher();

        // Every listed app's package name is stored as a guide app, whether or not it was added
        // above.
        List<String> guideApp = new ArrayList<>();
        for (AppHiddenBean hiddenApp : list) {
            guideApp.add(hiddenApp.getPackageName());
        }
        LauncherGuidePrefs.INSTANCE.setGuideApps(guideApp);
        LauncherThreads.runOnUiThread(callback::onFailure);
    }

    private void renameItem(LauncherItem item, String title) {
        updateItemTitle(item, title);
    }

    private void updateItem(LauncherItem item) {
        updateItemLayout(item);
    }

    private void saveItemLayout(List<LauncherItem> items) {
        for (LauncherItem item : items) {
            // Items with no database row are skipped and are not cached.
            EncodedRecord rec = itemDb.getItemById(item.getId());
            if (rec == null) {
                continue;
            }
            rec.setFlags(item.getPage());
            // Writes the position ordinal into frameCount and the state ordinal into quality,
            // alongside page, x and y.
            rec.setFrameCount(item.getItemPosition().ordinal());
            rec.setQuality(item.getState().ordinal());
            rec.setWidth(item.getX());
            rec.setHeight(item.getY());
            itemDb.updateItem(rec);
            synchronized (this.items) { this.items.put(item.getId(), item); }
        }
    }
    //endregion
    //endregion

    //region 缓存方法
    private LauncherItem placeItemAt(Map<String, LauncherItem> itemMap, int[][] matrix, int page, int x, int y, LauncherItem item) {
        // The matrix is indexed [x][y], and 0 marks an empty cell. Placing into an empty cell
        // returns null, which tells arrangeItems to stop shifting.
        if (matrix[x][y] == 0) {
            item.setPage(page);
            item.setX(x);
            item.setY(y);
            return null;
        }
        // An occupied cell returns the item found there, which the caller must place in the next
        // cell. If the map lookup finds nothing current, null is returned and shifting also stops.
        LauncherItem swap = findItemAt(itemMap, page, x, y);
        item.setPage(page);
        item.setX(x);
        item.setY(y);
        return swap;
    }
    private void refreshLauncher() {
        // 重新读取隐藏应用设置
        settings.getHiddenApps();
        LauncherReceiver.notifyChanged(VelreVelApplication.appContext);
    }

    //endregion

    //region 内部调用方法
    //region 排列
    private void arrangeItems(LauncherItem move, List<LauncherItem> list, List<int[][]> matrices) {
        // Pushes items forward one cell at a time, starting at move's target cell, so move can
        // take that cell, much like inserting into a list.
        LauncherActivity launcherActivity = LauncherActivity.holder.getActivity();
        Map<String, LauncherItem> itemMap = new HashMap<>();
        // The map is keyed by positions before any shifting; findItemAt discards entries whose
        // items have since moved.
        for (LauncherItem item : list) {
            String key = item.getPage() + "," + item.getX() + "," + item.getY();
            itemMap.put(key, item);
        }
        AppSettings2 appSettings = LauncherInitializer.getInstance().getAppSettings();
        // These two settings values serve as the grid's column count (w) and row count (h).
        int w = appSettings.getLockDelay();
        int h = appSettings.getMaxAttempts();
        int firstPage = -1;
        int firstX = -1;
        int firstY = -1;
        // Parses the saved "page,x,y" first-position string. Anything malformed or unparsable
        // leaves all three at -1, so no item matches.
        String posInfo = settings.getFirstHiddenAppPosInfo();
        if(!TextUtils.isEmpty(posInfo)) {
            try {
                String[] posArr = posInfo.split(",");
                if(posArr.length == 3) {
                    String pageStr = posArr[0];
                    String xStr = posArr[1];
                    String yStr = posArr[2];
                    if(!TextUtils.isEmpty(pageStr) && !TextUtils.isEmpty(xStr) && !TextUtils.isEmpty(yStr)) {
                        firstPage = Integer.parseInt(pageStr);
                        firstX = Integer.parseInt(xStr);
                        firstY = Integer.parseInt(yStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 最后一个被放置的条目（未中断时为仍待放置的条目）
        LauncherItem placed = move;
        outerloop:
        for (int page = move.getPage(); page < matrices.size(); page++) {
            int[][] matrix = matrices.get(page);
            if(page == 0) {
                // Page 0 is walked from move's row down to row 1, left to right. Cells before
                // move's column in the starting row are skipped.
                for (int y = move.getY(); y >= 1; y--) {
                    LauncherItem swap = placed;
                    for (int x = 0; x < w; x++) {
                        // 跳过起始位置之前的格子
                        if (y == move.getY() && x < move.getX()) {
                            continue;
                        }
                        boolean isFirstMoved = false;
                        // When the item about to be placed sits at the saved first position and is
                        // not the RESTORE shortcut, the saved position follows it to its new cell.
                        if(swap.getShortcut() != LauncherShortcut.Shortcut.RESTORE
                                && swap.getPage() == firstPage
                                && swap.getX() == firstX
                                && swap.getY() == firstY) {
                            isFirstMoved = true;
                        }
                        placed = swap;
                        swap = placeItemAt(itemMap, matrix, page, x, y, placed);
                        if(isFirstMoved) {
                            settings.setFirstHiddenAppPosInfo(placed.getPage() + "," + placed.getX() + "," + placed.getY());
                        }
                        // Each item is persisted as soon as it lands, before the next displaced
                        // item is handled.
                        updateItemAsync(placed);
                        if (swap == null) {
                            break outerloop;
                        }
                    }
                    // At the end of a row, the item still displaced carries over as the first one
                    // to place in the next row.
                    placed = swap;
                }
            } else {
                // Later pages are walked top to bottom from row 0, except on move's own page,
                // where the walk starts at move's row and column.
                for (int y = page == move.getPage() ? move.getY() : 0; y < h; y++) {
                    LauncherItem swap = placed;
                    for (int x = 0; x < w; x++) {
                        // 跳过起始位置之前的格子
                        if (page == move.getPage() && y == move.getY() && x < move.getX()) {
                            continue;
                        }
                        placed = swap;
                        swap = placeItemAt(itemMap, matrix, page, x, y, placed);
                        updateItemAsync(placed);
                        if (swap == null) {
                            break outerloop;
                        }
                    }
                    placed = swap;
                }
            }
        }
        // If the walk used up every cell, placed is the item pushed out of the final cell, and it
        // still carries that cell's coordinates. Example with w=4, h=5 on the last page 1: it
        // reports (3,4) while matrix[3][4] is 1, so it is moved to an allocated cell on page 2.
        if (placed.getX() == w - 1) {
            int page = placed.getPage();
            int lastY = placed.getY();
            final Point emptyPosition;
            if (page == matrices.size() - 1) {
                final int[][] matrix = matrices.get(page);
                if (page == 0) {
                    if (lastY == 1 && matrix[w - 1][0 + 1] == 1) {
                        emptyPosition = LauncherUtils.allocatePosition(matrices, page + 1);
                        if (launcherActivity != null) {
                            // Moving the overflow off page 0 also asks the activity to scroll
                            // automatically.
                            launcherActivity.setAutoScrollPending(true);
                        }
                    } else {
                        emptyPosition = null;
                    }
                } else {
                    if (lastY == h - 1 && matrix[w - 1][h - 1] == 1) {
                        emptyPosition = LauncherUtils.allocatePosition(matrices, page + 1);
                    } else {
                        emptyPosition = null;
                    }
                }
                if (emptyPosition != null) {
                    placed.setPage(page + 1);
                    placed.setX(emptyPosition.x);
                    placed.setY(emptyPosition.y);
                    updateItemAsync(placed);
                }
            }
        }
        if(launcherActivity != null) {
            LauncherItem pendingApp = launcherActivity.getPendingApp();
            if(pendingApp != null){
                String targetIntent = pendingApp.getPackageIntent();
                // If the activity has a pending app, the saved first position is set to the
                // current cell of the list item with the same non-empty package intent; the last
                // match wins.
                for (LauncherItem item : list) {
                    String itemIntent = item.getPackageIntent();
                    if(!TextUtils.isEmpty(targetIntent) && !TextUtils.isEmpty(itemIntent) && TextUtils.equals(targetIntent, itemIntent)) {
                        int itemPage = item.getPage();
                        int itemX = item.getX();
                        int itemY = item.getY();
                        settings.setFirstHiddenAppPosInfo(itemPage + "," + itemX + "," + itemY);
                    }
                }
            }
        }
    }

    private boolean removeIfHidden(LauncherItem item, List<AppHiddenBean> list) {
        boolean isHidden = false;
        if (item != null) {
            for (int i = 0; i < list.size(); i++) {
                AppHiddenBean app = list.get(i);
                // A bean matches when the package names are equal and either the intents are equal
                // or the bean's intent is empty. Only the first matching bean counts.
                if ((TextUtils.equals(item.getPackageIntent(), app.getPackageIntent()) || TextUtils.isEmpty(app.getPackageIntent()))
                        && TextUtils.equals(item.getPackageName(), app.getPackageName())) {
                    itemDb.deleteItem(item.getId());
                    synchronized (items) { items.remove(item.getId()); }
                    // The removed item's intent also leaves hiddenPackages, so later filters stop
                    // returning it.
                    hiddenPackages.remove(item.getPackageIntent());
                    isHidden = true;
                    break;
                }
            }
        }
        return isHidden;
    }
    //endregion

    //region 建立
    private List<LauncherItem> buildDesktopItems(boolean showHiddenApps, List<EncodedRecord> records, List<LauncherItem> itemMove) {
        LauncherItem restoreItem = null;
        LauncherItem torneDorItem = null;
        LauncherItem launcherItemGroup = null;
        List<LauncherItem> launcherItems = new ArrayList<>();
        // The RESTORE shortcut is looked up in the database, not among the records passed in, to
        // decide whether one must be created.
        restoreItem = loadItem(itemDb.findItemByShortcut(LauncherShortcut.Shortcut.RESTORE));
        boolean hasSet = TorneDorPrefs.INSTANCE.hasBeenSetDefault();
        AppSettings2 appSettings = LauncherInitializer.getInstance().getAppSettings();
        int w = appSettings.getLockDelay();
        int h = appSettings.getMaxAttempts();
        for (EncodedRecord rec : records) {
            final LauncherItem item = loadItem(rec);
            // Any item whose x or y is outside the w by h grid goes to itemMove for a new cell,
            // instead of into the returned list.
            if ((item.getX() >= w || item.getY() >= h)) {
                itemMove.add(item);    // 越界的条目稍后重新放置
            } else {// 不存在越界
                launcherItems.add(item);
            }
            if (item.getItemType() == Definitions$ItemType.GROUP) {
                List<LauncherItem> launcherItem = new ArrayList<>();
                List<LauncherItem> torneDor = new ArrayList<>();
                for (LauncherItem i : item.getItems()) {
                    // Children are sorted only when not showing all apps. RESTORE goes to the
                    // strip list. When the default is set, every other child stays. Otherwise
                    // children whose intents are in hiddenPackages are stripped and the rest stay.
                    if (!showHiddenApps) {
                        if (i.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            torneDor.add(i);
                        } else if(hasSet) {
                            launcherItem.add(i);
                        } else if(hiddenPackages.contains(i.getPackageIntent())){
                            torneDor.add(i);
                        } else {
                            launcherItem.add(i);
                        }
                    }
                    // A group holding HIDE_APPS becomes a fallback anchor for placing a new
                    // RESTORE shortcut.
                    if (i.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
                        launcherItemGroup = item;
                    }
                }
                // A group with exactly one kept child is dissolved: the child takes the group's
                // cell as a visible desktop item, stripped children go to itemMove, and the group
                // row is removed. In show-all mode the kept list stays empty, so this never runs.
                if (launcherItem.size() == 1) {
                    itemMove.addAll(torneDor);
                    launcherItem.get(0).setPage(item.getPage());
                    launcherItem.get(0).setX(item.getX());
                    launcherItem.get(0).setY(item.getY());
                    launcherItem.get(0).setItemPosition(Definitions$ItemPosition.Desktop);
                    launcherItem.get(0).setState(Definitions$ItemState.Visible);
                    launcherItems.add(launcherItem.get(0));
                    LauncherInitializer.getInstance().getItemManager()
                            .updateItemAsync(launcherItem.get(0));
                    launcherItems.remove(item);
                    LauncherInitializer.getInstance().getItemManager().removeItemAsync(item);
                }
            } else if (item.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
                torneDorItem = item;
            }
        }
        // Occupancy is built only from in-bounds items, after any dissolved group has been swapped
        // for its child.
        List<int[][]> matrices = LauncherUtils.buildDesktopMatrices(launcherItems);
        if (!showHiddenApps) {
            // Each moved item gets the first free cell, becomes visible on the desktop and is
            // persisted, but is not added to the returned list.
            for (LauncherItem i : itemMove) {
                final Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
                i.setPage(pos.first);
                i.setX(pos.second.x);
                i.setY(pos.second.y);
                i.setState(Definitions$ItemState.Visible);
                i.setItemPosition(Definitions$ItemPosition.Desktop);
                LauncherInitializer.getInstance().getItemManager().updateItemAsync(i);
            }
            return launcherItems;
        }
        // 如果没有隐藏应用的图标则添加它
        if (restoreItem == null) {
            final LauncherItem newItem;
            // With no HIDE_APPS anchor, page -1 marks "no cell chosen yet". Otherwise the cell
            // after the anchor is used, preferring a top-level HIDE_APPS item over a group.
            if (torneDorItem == null && launcherItemGroup == null) {
                newItem = LauncherItem.shortcutItem(Definitions$ItemPosition.Desktop, -1, 0, 0, LauncherShortcut.Shortcut.RESTORE, null, true, false);
            } else {
                final int[] position = nextPosition(torneDorItem == null ? launcherItemGroup : torneDorItem, false);
                newItem = LauncherItem.shortcutItem(Definitions$ItemPosition.Desktop, position[0], position[1], position[2], LauncherShortcut.Shortcut.RESTORE, null, true, false);
                try {
                    // If that cell is occupied, arrangeItems shifts items to make room. A page of
                    // -1 makes matrices.get throw; the exception is caught, and the page -1 branch
                    // below picks a free cell instead.
                    boolean isEmpty = matrices.get(newItem.getPage())[newItem.getX()][newItem.getY()] == 0;
                    if (!isEmpty) {
                        arrangeItems(newItem, launcherItems, matrices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (newItem.getPage() == -1) {
                final Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
                newItem.setPage(pos.first);
                newItem.setX(pos.second.x);
                newItem.setY(pos.second.y);
            }
            // The label is the enum constant's name. The new row is inserted without caching and
            // is added to the returned list.
            newItem.setLabel(LauncherShortcut.Shortcut.RESTORE.name());
            EncodedRecord entity = newItem.toEntity();
            itemDb.insertItem(entity);
            launcherItems.add(newItem);
        }
        return launcherItems;
    }
    //endregion
    //endregion

    //region 基础操作
    //region 隐藏应用

    private void addHiddenApps(List<AppHiddenBean> list, ActionCallback callback) {
        // 将所有隐藏应用项添加到桌面
        List<LauncherItem> desktopItems = getDesktopItems();
        // Occupancy is rebuilt on each pass from desktopItems, which now include items added
        // earlier. Two new apps therefore land in two different free cells.
        for (int i = 0; i < list.size(); i++) {
            AppHiddenBean info = list.get(i);
            if (!hiddenPackages.contains(info.getPackageIntent())) {
                final List<int[][]> matrices = LauncherUtils.buildDesktopMatrices(desktopItems);
                final Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
                final LauncherItem item = LauncherItem.appItem(info.getAppName(), pos.first, pos.second.x, pos.second.y,
                        info.getPackageIntent(), info.getPackageName());
                final EncodedRecord entity = item.toEntity();
                itemDb.insertItem(entity);
                synchronized (items) { items.put(item.getId(), item); }
                desktopItems.add(item);
                // 更新hap item
                hiddenPackages.add(info.getPackageIntent());
            }
        }
        // 更新隐藏应用程序的SP。
        settings.setHiddenApps(hiddenPackages);
        refreshLauncher();
        LauncherThreads.runOnUiThread(callback::onFailure);
    }


    /**
     * 更新项目的名称。
     */
    private void updateItemTitle(LauncherItem item, String title) {
        EncodedRecord rec = itemDb.getItemById(item.getId());
        if (rec == null) {
            return;
        }
        // A null title keeps the stored label.
        if (title != null) {
            rec.setLabel(title);
        }
        // The description is always replaced with groupJson() along with the layout fields; type
        // and state are not written.
        rec.setDescription(item.groupJson());
        rec.setFlags(item.getPage());
        rec.setFrameCount(item.getItemPosition().ordinal());
        rec.setWidth(item.getX());
        rec.setHeight(item.getY());
        itemDb.updateItem(rec);
        synchronized (items) { items.put(item.getId(), item); }
    }

    /**
     * 在阻塞方法中更新桌面项目的布局。
     */
    private void updateItemLayout(LauncherItem item) {
        // Runs on the calling thread. An item with no stored row is ignored and is not cached.
        EncodedRecord rec = itemDb.getItemById(item.getId());
        if (rec == null) {
            return;
        }
        rec.setFlags(item.getPage());
        rec.setFrameCount(item.getItemPosition().ordinal());
        rec.setQuality(item.getState().ordinal());
        rec.setWidth(item.getX());
        rec.setHeight(item.getY());
        itemDb.updateItem(rec);
        synchronized (items) { items.put(item.getId(), item); }
    }
    //endregion

    /**
     * 将新创建的项目放置到桌面上可用的空位。
     */
    public void placeNewItem(LauncherItem item) {
        // The item must already have a row. The update runs through updateItem, which skips ids
        // with no record.
        List<LauncherItem> desktopItems = getDesktopItems();
        List<int[][]> matrices = LauncherUtils.buildDesktopMatrices(desktopItems);
        Pair<Integer, Point> pos = LauncherUtils.findFirstFreeCell(matrices);
        item.setPage(pos.first);
        item.setX(pos.second.x);
        item.setY(pos.second.y);
        item.setState(Definitions$ItemState.Visible);
        item.setItemPosition(Definitions$ItemPosition.Desktop);
        LauncherInitializer.getInstance().getItemManager().updateItemAsync(item);
    }
    //endregion

    //region 异步方法
    //region 出入库异步

    /**
     * 扩展组：将部分项目从组中移出，然后回到桌面。
     */
    public void expandGroupAsync(final LauncherItem group, final int clickedShortcutId) {
        // Anything that is not a group is ignored before any work is posted.
        if (group.getItemType() != Definitions$ItemType.GROUP) {
            return;
        }
        LauncherThreads.postToWorker(() -> expandGroup(group, clickedShortcutId));
    }

    public void insertItemAsync(final LauncherItem item) {
        LauncherThreads.postToWorker(() -> saveNewItem(item));
    }

    /**
     * 从存储库中删除项目。
     */
    public void removeItemAsync(final LauncherItem item) {
        LauncherThreads.postToWorker(() -> removeItem(item));
    }

    //region 单层
    public List<LauncherItem> getAllItems() {
        // Takes whatever getVisibleAppItems returns, with no hiddenPackages filtering, unlike
        // getVisibleItems.
        List<EncodedRecord> recs = itemDb.getVisibleAppItems();
        List<LauncherItem> res = new ArrayList<>(recs.size());
        for (EncodedRecord rec : recs) {
            res.add(loadItem(rec));
        }
        return res;
    }

    public LauncherItem getItemAt(int page, int x, int y, Definitions$ItemPosition position) {
        // Null when no record occupies that cell in that position.
        return loadItem(itemDb.findItemAt(page, x, y, position));
    }
    //endregion

    //region 双层
    /**
     * 检索存储库中的所有桌面项目。
     */
    public List<LauncherItem> getDesktopItems() {
        // An empty exclusion list means every visible item passes the id check.
        return getVisibleItems(Collections.emptyList());
    }

    /**
     * 从仓库中检索项目列表。
     */
    public List<LauncherItem> getStoredItems() {
        // Every record is loaded fully, so groups arrive with their children attached.
        final List<EncodedRecord> recs = itemDb.getVisibleShortcutAndGroupItems();
        final List<LauncherItem> items = new ArrayList<>(recs.size());
        for (EncodedRecord rec : recs) {
            items.add(loadItem(rec));
        }
        return items;
    }

    /**
     * 从存储库中检索所有可见项目。
     *
     * @param targetIds 要省略的项目ID。
     */
    public List<LauncherItem> getVisibleItems(List<Integer> targetIds) {
        List<EncodedRecord> recs = itemDb.getVisibleItems();
        List<LauncherItem> res = new ArrayList<>(recs.size());
        for (EncodedRecord rec : recs) {
            LauncherItem item = loadItem(rec);
            // Ids in targetIds are skipped first. After that, APP items are kept only when their
            // intent is in hiddenPackages, and every other type is kept. Example: an app whose
            // intent is not in the set is dropped, while a widget always passes.
            if (targetIds.contains(item.getId())) {
                continue;
            }
            if (item.getItemType() == Definitions$ItemType.APP) {
                if (hiddenPackages.contains(item.getPackageIntent())) {
                    res.add(item);
                }
            } else {
                res.add(item);
            }
        }
        return res;
    }

    /**
     * 从存储库中检索来自桌面的所有可见项目。
     */
    public List<List<LauncherItem>> buildPages(boolean showHiddenApps, List<LauncherItem> items) {
        List<List<LauncherItem>> pagesItems = new ArrayList<>();
        List<EncodedRecord> pagesItemRecs = itemDb.getItemsByPosition(Definitions$ItemPosition.Desktop);
        List<LauncherItem> desktopItems = buildDesktopItems(showHiddenApps, pagesItemRecs, items);
        boolean hasSet = TorneDorPrefs.INSTANCE.hasBeenSetDefault();
        for (LauncherItem item : desktopItems) {
            int page = item.getPage();
            // Empty page lists are added until the index exists, so list index equals page number.
            // Items on pages 0 and 2 give three lists, with page 1 empty.
            while (page >= pagesItems.size()) {
                pagesItems.add(new ArrayList<>());
            }
            if (item.getItemType() == Definitions$ItemType.APP) {
                // APP items outside hiddenPackages are left out. Those inside show normally in
                // show-all mode, show disabled when the default is set, and are left out
                // otherwise.
                if (hiddenPackages.contains(item.getPackageIntent())) {
                    if (showHiddenApps) {
                        pagesItems.get(page).add(item);
                    } else if(hasSet) {
                        item.setEnabled(false);
                        pagesItems.get(page).add(item);
                    }
                }
            } else if (item.getItemType() == Definitions$ItemType.GROUP) {
                // Children are filtered in place, so the group object itself loses stripped
                // RESTORE and filtered children. A group left empty is not shown.
                Iterator<LauncherItem> iterator = item.getItems().iterator();

                while (iterator.hasNext()) {
                    LauncherItem subItem = iterator.next();
                    if (!showHiddenApps) {
                        if (subItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            iterator.remove();
                        } else if(hiddenPackages.contains(subItem.getPackageIntent())) {
                            if(hasSet) {
                                subItem.setEnabled(false);
                            } else {
                                iterator.remove();
                            }
                        }
                    }
                }

                if (!item.getItems().isEmpty()) {
                    pagesItems.get(page).add(item);
                }
            } else {
                // The RESTORE shortcut appears only in show-all mode; all other actions, widgets
                // and shortcuts always appear.
                if (item.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                    if (showHiddenApps) {
                        pagesItems.get(page).add(item);
                    }
                } else {
                    pagesItems.get(page).add(item);
                }
            }
        }
        return pagesItems;
    }

    /**
     * 从仓库中检索Dock项目。
     */
    public List<LauncherItem> buildDockItems(boolean showHiddenApps, List<LauncherItem> itemList) {
        boolean hasSet = TorneDorPrefs.INSTANCE.hasBeenSetDefault();
        List<EncodedRecord> dockItemRecs = itemDb.getItemsByPosition(Definitions$ItemPosition.Dock);
        List<LauncherItem> dockItems = new ArrayList<>(dockItemRecs.size());
        for (EncodedRecord dockItemRec : dockItemRecs) {
            LauncherItem item = loadItem(dockItemRec);
            if (item.getItemType() == Definitions$ItemType.APP) {
                if (hiddenPackages.contains(item.getPackageIntent())) {
                    if (showHiddenApps) {
                        dockItems.add(item);
                    } else if(hasSet) {
                        item.setEnabled(false);
                        dockItems.add(item);
                    }
                }
            } else if (item.getItemType() == Definitions$ItemType.GROUP) {
                // validItems counts the children left visible, and oldItems collects those
                // stripped. Both stay empty in show-all mode.
                List<LauncherItem> validItems = new ArrayList<>();
                List<LauncherItem> oldItems = new ArrayList<>();
                Iterator<LauncherItem> iterator = item.getItems().iterator();
                while (iterator.hasNext()) {
                    LauncherItem subItem = iterator.next();
                    if (!showHiddenApps) {
                        if (subItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            iterator.remove();
                            oldItems.add(subItem);
                        } else if(hiddenPackages.contains(subItem.getPackageIntent())){
                            if(hasSet) {
                                subItem.setEnabled(false);
                                validItems.add(subItem);
                            } else {
                                iterator.remove();
                                oldItems.add(subItem);
                            }
                        } else {
                            validItems.add(subItem);
                        }
                    }
                }
                if (!item.getItems().isEmpty()) {
                    // A dock group reduced to one visible child is replaced by that child in the
                    // same dock cell. The group row is removed, and stripped children are handed
                    // to itemList for desktop placement.
                    if (validItems.size() == 1) {
                        itemList.addAll(oldItems);
                        LauncherItem newItem = validItems.get(0);
                        newItem.setPage(item.getPage());
                        newItem.setX(item.getX());
                        newItem.setY(item.getY());
                        newItem.setItemPosition(Definitions$ItemPosition.Dock);
                        newItem.setState(Definitions$ItemState.Visible);
                        LauncherInitializer.getInstance().getItemManager().updateItemAsync(newItem);
                        LauncherInitializer.getInstance().getItemManager()
                                .removeItemAsync(item);
                        dockItems.add(newItem);
                    } else {
                        dockItems.add(item);
                    }
                }
            } else {
                if (item.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                    if (showHiddenApps) {
                        dockItems.add(item);
                    }
                } else {
                    dockItems.add(item);
                }
            }

        }
        return dockItems;
    }
    //endregion

    public void insertItemsAsync(final List<LauncherItem> items, final ResultCallback<Object> callback) {
        // The callback, if given, fires on the UI thread after all inserts finish.
        LauncherThreads.postToWorker(() -> insertItems(items, callback));
    }
    //endregion

    //region 回调
    //region 单层
    /**
     * 从存储库中检索项目并将其传递给给定的回调函数
     */
    public void getItemAsync(int itemId, final ResultCallback<LauncherItem> callback) {
        LauncherItem cached;
        synchronized (items) {
            cached = items.get(itemId);
        }
        // A cache hit answers at once on the caller's thread. A miss, or a null callback, goes to
        // the worker, which reads the database and answers on the UI thread.
        if (cached != null && callback != null) {
            callback.onResult(cached);
            return;
        }
        LauncherThreads.postToWorker(() -> loadItemAsync(callback, itemId));
    }

    /**
     * 构建桌面项目集合并通过回调传递。
     */
    public void loadPages(final ResultCallback<List<List<LauncherItem>>> firstCallback, final ResultCallback<List<LauncherItem>> secondCallback) {
        // The page and dock lists are built on the worker and delivered together on the UI thread.
        LauncherThreads.postToWorker(() -> loadPagesAndDock(firstCallback, secondCallback));
    }

    /**
     * 在后台线程中将隐藏项目添加到桌面。
     */
    public void addHiddenAppsAsync(List<AppHiddenBean> list, ActionCallback callback) {
        // Runs addHiddenApps on the worker; the callback is invoked on the UI thread afterward.
        LauncherThreads.postToWorker(() -> addHiddenApps(list, callback));
    }

    public void saveItem(LauncherItem item) {
        // Inserts synchronously on the calling thread, unlike insertItemAsync.
        EncodedRecord entity = item.toEntity();
        itemDb.insertItem(entity);
        synchronized (items) { items.put(item.getId(), item); }
    }
    //endregion

    //region 双层
    public void removeFromGroupAsync(int itemId, int willDeleteId) {
        // The update happens later on the worker; callers get no completion signal.
        LauncherThreads.postToWorker(() -> removeFromGroup(itemId, willDeleteId));
    }

    public void removeHiddenAppsAsync(List<AppHiddenBean> list, ActionCallback callback) {
        // Runs removeHiddenApps on the worker; the callback reports completion on the UI thread.
        LauncherThreads.postToWorker(() -> removeHiddenApps(list, callback));
    }


    public void updateHiddenAppsAsync(List<AppHiddenBean> list, ActionCallback callback) {
        // Runs updateHiddenApps on the worker, which clears and re-adds app icons before calling
        // back on the UI thread.
        LauncherThreads.postToWorker(() -> updateHiddenApps(list, callback));
    }

    /**
     * 更改项目的名称。
     */
    public void renameItemAsync(LauncherItem item, String title) {
        // A null title keeps the stored label and rewrites only the group JSON and layout.
        LauncherThreads.postToWorker(() -> renameItem(item, title));
    }

    public void updateItemAsync(LauncherItem item) {
        // Updates on the worker; an item with no stored row is silently skipped.
        LauncherThreads.postToWorker(() -> updateItem(item));
    }

    /**
     * 保存项目位置和状态。
     */
    public void saveLayoutAsync(List<LauncherItem> items) {
        // The items parameter shadows the cache field, and the lambda captures the list passed in,
        // so later changes to that list before the task runs are what get saved.
        LauncherThreads.postToWorker(() -> saveItemLayout(items));
    }
    //endregion
    //endregion
}
