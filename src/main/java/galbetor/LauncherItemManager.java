/*
 * Stores the launcher's desktop and dock layout as rows in a DesktopItemDao and turns rows into
 * LauncherItem objects through parseItem, which rebuilds group children recursively from the ids
 * in each row's JSON. loadLayout builds the dock and then the desktop pages on a worker, with both
 * passes sharing one unplacedItems list, and posts the results to the main thread. Most writes
 * also run on worker threads. A hiddenPackages set of packageIntent strings is seeded from
 * ProcessPreference and written back after each hidden-app change; it decides which app items
 * appear. itemCache mirrors saved items by id so loadItemAsync can answer without a store read.
 */
package galbetor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.ixrazo.launcher.LauncherReceiver;
import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.preference.ProcessPreference;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.tornedor.TorneDorSp;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.action.LauncherAction;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.widget.LauncherWidget;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

import java.util.Objects;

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

public class LauncherItemManager {

    /**
     * Backing store for every layout row. Methods that change a row here usually update or remove
     * the same id in itemCache right next to the store call.
     */
    private final DesktopItemDao itemStore;
    /**
     * Holds packageIntent strings, not package names. It is read when filtering layout items and
     * changed on worker threads by addHiddenApps, by removeIfHidden during removeHiddenApps, and
     * by syncHiddenApps. Each of these then writes the whole set back through
     * preference.setHiddenPackages.
     */
    private volatile Set hiddenPackages;
    /**
     * Maps item id to LauncherItem, and every access synchronizes on the array itself. Inserts and
     * updates fill it, deletes clear it, and only loadItemAsync reads it. getItem, parseItem and
     * the list readers go straight to the store instead.
     */
    private final SparseArray itemCache = new SparseArray<>();
    /**
     * Process-wide preference holder taken from the application singleton when the manager is
     * built. It is both the source and the sink of the hidden-package set and of the
     * first-hidden-item values.
     */
    private final ProcessPreference preference = AppContainer.getInstance(VelreVelApplication.getInstance()).getProcessPreference();

    /**
     * Builds the store on the application context. The persisted hidden packages are copied into a
     * fresh HashSet, so later changes stay in memory until setHiddenPackages writes them back.
     */
    public LauncherItemManager(Context context) {
        this.itemStore = new DesktopItemDao(context.getApplicationContext());
        hiddenPackages = new HashSet<>(preference.getHiddenPackages());
    }

    /**
     * Turns one stored row into a LauncherItem, or returns null for a null row. Flags are stored
     * as ints and only 1 means true, so a stored 2 reads as false. The row's JSON data carries the
     * type-specific payload. For a GROUP, each child id is loaded and parsed recursively, so
     * nested groups are rebuilt depth-first. If the JSON is malformed or lacks a key, the item is
     * still returned with every field set before the failure, and callers treat it like any other
     * item.
     */
    private LauncherItem parseItem(DesktopItem desktopItem) {
        if (desktopItem == null) {
            return null;
        }

        LauncherItem launcherItem = new LauncherItem(
                desktopItem.getId(),
                desktopItem.getCanMove() == 1,
                desktopItem.getCanRemove() == 1
        );
        launcherItem.setItemType(Definitions$ItemType.get(desktopItem.getType()));
        launcherItem.setLabel(desktopItem.getLabel());

        // setIcon is skipped for rows without icon bytes. BitmapFactory.decodeByteArray gives null
        // for bytes it cannot decode.
        if (desktopItem.getIcon() != null) {
            launcherItem.setIcon(BitmapFactory.decodeByteArray(desktopItem.getIcon(), 0, desktopItem.getIcon().length));
        }

        launcherItem.setX(desktopItem.getX());
        launcherItem.setY(desktopItem.getY());
        launcherItem.setPage(desktopItem.getPage());
        // Position and state are read from numbers that saveItemPosition, updateItem and
        // updateItemPositions write as enum ordinal() values. The constant order of those enums is
        // therefore part of the stored format.
        launcherItem.setPosition(Definitions$ItemPosition.get(desktopItem.getPositionType()));
        launcherItem.setState(Definitions$ItemState.get(desktopItem.getStateType()));

        try {
            JSONObject json = new JSONObject(desktopItem.getData());

            // Item types without a case here get no payload. APP needs both packageName and
            // packageIntent. SHORTCUT, WIDGET and ACTION each need a constant name plus spanX and
            // spanY. valueOf throws IllegalArgumentException for a name that is not a constant,
            // and that exception passes out of parseItem because only JSONException is caught.
            switch (launcherItem.getItemType()) {
                case APP:
                    String packageName = json.getString("packageName");
                    String packageIntent = json.getString("packageIntent");
                    launcherItem.setPackageName(packageName);
                    launcherItem.setPackageIntent(packageIntent);
                    break;

                case GROUP:
                    JSONArray itemIds = json.getJSONArray("itemIds");
                    launcherItem.setItems(new ArrayList<>(itemIds.length()));

                    for (int i = 0; i < itemIds.length(); i++) {
                        int id = itemIds.getInt(i);
                        // Children are looked up one row at a time. An id with no row parses to
                        // null, is left out of the children list, and is passed to deleteById. The
                        // group's own JSON keeps listing that id until updateItem or
                        // removeItemFromGroup rewrites the data.
                        DesktopItem childItem = itemStore.findFirstById(id);
                        LauncherItem parsedChild = parseItem(childItem);

                        if (parsedChild != null) {
                            launcherItem.getItems().add(parsedChild);
                        } else {
                            itemStore.deleteById(id);
                        }
                    }
                    break;

                case SHORTCUT:
                    launcherItem.setShortcut(LauncherShortcut.Shortcut.valueOf(json.getString("shortcut")));
                    launcherItem.setSpanX(json.getInt("spanX"));
                    launcherItem.setSpanY(json.getInt("spanY"));
                    break;

                case WIDGET:
                    launcherItem.setWidget(LauncherWidget.Widget.valueOf(json.getString("widget")));
                    launcherItem.setSpanX(json.getInt("spanX"));
                    launcherItem.setSpanY(json.getInt("spanY"));
                    break;

                case ACTION:
                    launcherItem.setActionValue(LauncherAction.Action.valueOf(json.getString("action")));
                    launcherItem.setSpanX(json.getInt("spanX"));
                    launcherItem.setSpanY(json.getInt("spanY"));
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            VelrevelLog.warnMessage("parse data json error:");
            // Only parse failures on group rows are reported as an analytics event, with the raw
            // data string attached; other types are only logged.
            if (launcherItem.getItemType() == Definitions$ItemType.GROUP) {
                Map eventParams = new HashMap<>();
                eventParams.put("get_group", desktopItem.getData());
                AnalyticsManager.sendEventNoFlag("test_velrevel_launcher_get_group", eventParams);
            }
        }

        return launcherItem;
    }
    /**
     * Drives the static warning flag on AppItemView. Once a security setup exists, the flag is
     * cleared. Without one, the flag is turned on unless the stored notify time and last show time
     * fall on the same day in the device time zone; in that case the flag keeps whatever value it
     * already had.
     */
    private void refreshPromotionFlag() {
        PasswordStore sp = PasswordStore.Companion.getInstance();
        boolean promotion = !sp.hasSecuritySetup();
        if (!promotion) {
            AppItemView.torneDorWarningEnabled = false;
            return;
        }
        GlobalOptionPrefs optionPrefs = GlobalOptionPrefs.INSTANCE;
        long needNotifySetting = optionPrefs.getNeedNotifySetting();
        long lastShowTime = optionPrefs.getLastShowTime();
        boolean isSameDay = DateFormatter.INSTANCE.isSameDay(needNotifySetting, lastShowTime, TimeZone.getDefault());
        if (isSameDay) {
            return;
        }
        AppItemView.torneDorWarningEnabled = true;
    }
    /**
     * Returns {page, x, y} for the cell after item in the walk order. It returns {-1, 0, 0} when
     * the walk would leave the page and exceed is false. On page 0 the walk moves right to x 3,
     * then to x 0 of the row above, and ends after row 1: (0, 3, 2) gives (0, 0, 1), and (0, 3, 1)
     * gives (1, 0, 0) or the marker. Other pages go downward and end after (3, 4): (2, 1, 4) gives
     * (2, 2, 4), and (2, 3, 4) gives (3, 0, 0) or the marker.
     */
    private int[] getNextPosition(LauncherItem item,boolean exceed) {
        if (item.getPage() == 0 ) {
            if (item.getX() == 3) {
                if (item.getY() == 1) {
                    if (exceed) {
                        return new int[]{item.getPage() + 1, 0, 0};
                    }
                    return new int[]{-1,0,0};
                }
                return new int[]{item.getPage(), 0, item.getY() - 1};
            }
            return new int[]{item.getPage(), item.getX() + 1, item.getY()};
        }
        if (item.getX() == 3 ) {
            if (item.getY() == 4) {
                if (exceed) {
                    return new int[]{item.getPage() + 1, 0, 0};
                }
                return new int[]{-1,0,0};
            }
            return new int[]{item.getPage(), 0, item.getY() + 1};
        }
        return new int[]{item.getPage(), item.getX() + 1, item.getY()};
    }
    /**
     * Broadcasts a refresh through LauncherReceiver after hidden-app changes. The preference read
     * before it does not keep its result.
     */
    private void refreshLauncher() {
        preference.getHiddenPackages();
        LauncherReceiver.notifyRefresh(VelreVelApplication.getInstance());
    }

    /**
     * Looks up the item keyed "page,x,y" in the map built by placeItemsFrom. It returns that item
     * only if the item's own coordinates still equal the cell. occupyCell moves items by mutating
     * them, so an entry that has already been shifted elsewhere no longer matches its key and
     * yields null.
     */
    private LauncherItem findItemAt(Map map, int page, int x, int y) {
        Object key = page + ","+ x + ","+ y;
        LauncherItem item = (LauncherItem) map.get(key);
        if (item != null) {
            final int ip = item.getPage();
            final int ix = item.getX();
            final int iy = item.getY();
            if (page == ip && x == ix && y == iy) {
                return item;
            }
        }
        return null;
    }

    /**
     * Moves sourceItem into cell (x, y) of page in every case and returns the item that was there
     * before, or null. The grid is indexed column first, as grid[x][y], and a nonzero value marks
     * a used cell. A used cell with no matching item keyed at it also gives null, which ends the
     * walk in placeItemsFrom.
     */
    private LauncherItem occupyCell(Map map, int[][]grid, int page, int x, int y, LauncherItem sourceItem) {
        boolean occupied = grid[x][y] != 0;
        if (occupied) {
            LauncherItem item = findItemAt(map, page, x, y);
            sourceItem.setPage(page);
            sourceItem.setX(x);
            sourceItem.setY(y);
            return item;
        }
        sourceItem.setPage(page);
        sourceItem.setX(x);
        sourceItem.setY(y);
        return null;
    }


    /**
     * An APP item matches when the package names are equal and either the intents are equal or the
     * hidden entry's intent is empty. So an entry carrying only a package name matches every app
     * item of that package. A HIDE_MORE shortcut matches when its label equals the entry's app
     * name. TextUtils.equals treats two nulls as equal.
     */
    private boolean matchesHiddenApp(LauncherItem item, AppHiddenBean hidden) {
        boolean isAppMatch = item.getItemType() == Definitions$ItemType.APP
                && (TextUtils.equals(item.getPackageIntent(), hidden.getPackageIntent())
                || TextUtils.isEmpty(hidden.getPackageIntent()))
                && TextUtils.equals(item.getPackageName(), hidden.getPackageName());

        boolean isShortcutMatch = item.getShortcut() == LauncherShortcut.Shortcut.HIDE_MORE
                && TextUtils.equals(item.getLabel(), hidden.getAppName());

        return isAppMatch || isShortcutMatch;
    }

    /**
     * On the first entry of hidden that matches item, removes the row, the cache entry and the
     * item's packageIntent from hiddenPackages. The return value tells removeHiddenApps whether to
     * prune a group child. A null item is never removed.
     */
    private boolean removeIfHidden(LauncherItem item, List hidden) {
        if (item == null) {
            return false;
        }

        for (int i = 0; i < hidden.size(); i++) {
            if (matchesHiddenApp(item, (AppHiddenBean) hidden.get(i))) {
                itemStore.deleteById(item.getItemId());
                synchronized (itemCache) { itemCache.remove(item.getItemId()); }
                hiddenPackages.remove(item.getPackageIntent());
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the stored desktop rows and returns the flat list that getDesktopPages groups into
     * pages, repairing the layout on the way. Rows outside the configured columns and rows are
     * collected in unplacedItems. When this app is not the default launcher, groups are thinned,
     * every unplaced item is given a free cell, and a group left with one kept child is replaced
     * by that child. On the default launcher, a missing RESTORE shortcut and, when the remote
     * value allows it, a missing HIDE_MORE shortcut are created and stored, each right after its
     * anchor item.
     */
    private List rePositionItemAfterRestore(boolean isDefaultLauncher, List desktopList, List unplacedItems) {

        VelrevelLog.debugMessage("Qin rePositionItemAfterRestoreIfNeed isDefaultLauncher " + isDefaultLauncher);

        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        int desktopColumns = prefs.getDesktopColumns();
        int desktopRows = prefs.getDesktopRows();

        TorneDorSp torneDorSp = TorneDorSp.INSTANCE;
        boolean setDefaultIfNoChoiceApp = torneDorSp.hasBeenSetDefault();

        List allDesktop = new ArrayList<>();

        LauncherItem hideAppItem = null;
        LauncherItem hideAppInGroup = null;

        LauncherItem restoreItem = null;
        LauncherItem restoreInGroup = null;

        for (Object obj : desktopList) {
            DesktopItem desktopItem = (DesktopItem) obj;
            LauncherItem parsed = parseItem(desktopItem);

            // An item outside the configured grid goes to unplacedItems instead of allDesktop, but
            // it still takes part in the group and shortcut checks below.
            if (parsed.getX() >= desktopColumns || parsed.getY() >= desktopRows) {
                unplacedItems.add(parsed);
            } else {
                allDesktop.add(parsed);
            }

            if (parsed.getItemType() == Definitions$ItemType.GROUP) {
                List keepItems = new ArrayList<>();
                List discardItems = new ArrayList<>();

                // Thinning happens only on a non-default launcher. RESTORE children are dropped.
                // Other children are all kept when hasBeenSetDefault is true; otherwise only those
                // whose packageIntent is not in hiddenPackages are kept. In both modes the loop
                // records the group holding a HIDE_APPS or RESTORE child, which later anchors the
                // new shortcuts.
                for (LauncherItem child : (List<LauncherItem>) parsed.getItems()) {
                    if (!isDefaultLauncher) {
                        if (child.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            discardItems.add(child);
                        } else if (setDefaultIfNoChoiceApp) {
                            keepItems.add(child);
                        } else {
                            if (hiddenPackages.contains(child.getPackageIntent())) {
                                discardItems.add(child);
                            } else {
                                keepItems.add(child);
                            }
                        }
                    }
                    if (child.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
                        hideAppInGroup = parsed;
                    }
                    else if (child.getShortcut() == LauncherShortcut.Shortcut.RESTORE){
                        restoreInGroup = parsed;
                    }
                }

                // With exactly one kept child the group collapses. The child takes the group's
                // page and cell as a visible desktop item, the discarded children go to
                // unplacedItems for placement below, and the group row is deleted. On the default
                // launcher keepItems stays empty, so no group collapses here. For example, a group
                // holding app A (hidden, no default set) and app B (not hidden) becomes B in the
                // group's cell, and A is sent to unplacedItems.
                if (keepItems.size() == 1) {
                    unplacedItems.addAll(discardItems);
                    LauncherItem restoredItem = (LauncherItem) keepItems.get(0);
                    restoredItem.setPage(parsed.getPage());
                    restoredItem.setX(parsed.getX());
                    restoredItem.setY(parsed.getY());
                    restoredItem.setPosition(Definitions$ItemPosition.Desktop);
                    restoredItem.setState(Definitions$ItemState.Visible);
                    allDesktop.add(restoredItem);

                    AppComponents.getInstance().getThemeProvider().updateItemPosition(restoredItem);
                    allDesktop.remove(parsed);
                    AppComponents.getInstance().getThemeProvider().deleteItemAsync(parsed);
                }
            } else if (parsed.getShortcut() == LauncherShortcut.Shortcut.HIDE_APPS) {
                hideAppItem = parsed;
            }else if (parsed.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                restoreItem = parsed;
            }
        }

        // Occupancy is computed from allDesktop before any new shortcut is added. The HIDE_MORE
        // block rebuilds it later so that a freshly placed RESTORE counts as used.
        List itemsMatrix = ViewUtils2.buildOccupancyGrids(allDesktop);


        LauncherItem hideMoreItem = parseItem(itemStore.findByShortcut(LauncherShortcut.Shortcut.HIDE_MORE));
        // HIDE_MORE is kept or created only when the remote recommend content equals "B".
        // Otherwise remove is called on the returned list with the separately parsed HIDE_MORE
        // instance, so it takes out only an entry equal to that instance, and the row stays in the
        // store.
        boolean setHideMore = RemoteConfigManager.INSTANCE.getRecommendContent().equals("B");

        VelrevelLog.debugMessage("Qin prepare set hide more " +setHideMore);
        VelrevelLog.debugMessage(String.valueOf(hideMoreItem));
        VelrevelLog.debugMessage(allDesktop.toString());
        if(!setHideMore){
            allDesktop.remove(hideMoreItem);
        }
        VelrevelLog.debugMessage(allDesktop.toString());
        if(!isDefaultLauncher){
            // On a non-default launcher, each unplaced item goes to the first free cell reported
            // for itemsMatrix and is saved as a visible desktop item. This includes children
            // discarded by group collapses here and in getDockLayout.
            for (LauncherItem item : (List<LauncherItem>) unplacedItems) {
                Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                item.setPage((Integer) coords.first);
                item.setX(((Point) coords.second).x);
                item.setY(((Point) coords.second).y);
                item.setState(Definitions$ItemState.Visible);
                item.setPosition(Definitions$ItemPosition.Desktop);
                AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
            }
        }else{
            // On the default launcher, a RESTORE row is created only when none is stored yet. If
            // there is no HIDE_APPS item, either top-level or inside a group, it gets the page -1
            // marker and so lands in the first free cell further down.
            boolean needSaveRestore = parseItem(itemStore.findByShortcut(LauncherShortcut.Shortcut.RESTORE)) == null;
            if(needSaveRestore) {
                // 安全的获取一个空位
                Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                if (hideAppItem == null && hideAppInGroup == null){
                    restoreItem = LauncherItem.createShortcut(
                            Definitions$ItemPosition.Desktop, -1, 0, 0,
                            LauncherShortcut.Shortcut.RESTORE,
                            null, true, false
                    );
                }else{
                    // exceed is true when the first free cell is not on page 0. getNextPosition
                    // then rolls over to the next page; otherwise it returns the -1 marker at the
                    // end of the walk. A top-level HIDE_APPS item is preferred as the anchor over
                    // a group holding one.
                    boolean exceed = (int) coords.first != 0 ;
                    LauncherItem origin = ( hideAppItem == null) ? hideAppInGroup : hideAppItem;
                    int[] intents = getNextPosition(origin,exceed);
                    restoreItem = LauncherItem.createShortcut(
                            Definitions$ItemPosition.Desktop, intents[0], intents[1], intents[2],
                            LauncherShortcut.Shortcut.RESTORE,
                            null, true, false
                    );
                    // If the target cell is used, placeItemsFrom pushes the occupants forward so
                    // that RESTORE keeps the cell. For the -1 marker, or a page or cell outside
                    // the grids, the lookup throws an index exception. That exception is caught
                    // here, and the page check below then places the item.
                    try {
                        boolean isCorrectPos = ((int[][]) itemsMatrix.get(restoreItem.getPage()))[restoreItem.getX()][restoreItem.getY()] == 0;
                        if(!isCorrectPos){
                            placeItemsFrom(restoreItem,allDesktop,itemsMatrix);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The -1 marker falls back to the first free cell that was found before any
                // shifting. The stored label is the enum constant name.
                if(restoreItem.getPage() == -1){
                    restoreItem.setPage((Integer) coords.first);
                    restoreItem.setX(((Point) coords.second).x);
                    restoreItem.setY(((Point) coords.second).y);
                }
                restoreItem.setLabel(LauncherShortcut.Shortcut.RESTORE.name());
                DesktopItem item = restoreItem.toItemData();
                itemStore.insert(item);
                allDesktop.add(restoreItem);
            }

            if(setHideMore){

                VelrevelLog.debugMessage("Qin hide more " +hideMoreItem);
                if (hideMoreItem == null && isDefaultLauncher) {

                    // Rebuilt so that the RESTORE item just added counts as occupied when the
                    // fallback cell is chosen.
                    itemsMatrix = ViewUtils2.buildOccupancyGrids(allDesktop);
                    Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                    VelrevelLog.debugMessage("Qin hide more space " +coords);
                    VelrevelLog.debugMessage("Qin hide more space " +restoreItem);
                    VelrevelLog.debugMessage("Qin hide more space " +restoreInGroup);

                    LauncherItem origin = null;
                    // HIDE_MORE follows RESTORE the same way RESTORE follows HIDE_APPS, except
                    // that here a RESTORE inside a group is preferred over a top-level one.
                    // restoreItem may be the stored shortcut found in the loop or the one just
                    // created.
                    if(restoreItem == null && restoreInGroup == null){
                        hideMoreItem = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop,
                                -1,0,0,
                                LauncherShortcut.Shortcut.HIDE_MORE,
                                null, true, false);
                    }else {
                        boolean exceed = (int) coords.first != 0 ;
                        origin = ( restoreInGroup == null) ? restoreItem : restoreInGroup;
                        int[] intents = getNextPosition(origin,exceed);
                        hideMoreItem = LauncherItem.createShortcut(
                                Definitions$ItemPosition.Desktop, intents[0],intents[1],intents[2],
                                LauncherShortcut.Shortcut.HIDE_MORE,
                                null, true, false
                        );
                        VelrevelLog.debugMessage("Qin new hide more " +hideMoreItem);
                        try {
                            boolean isCorrectPos = ((int[][]) itemsMatrix.get(hideMoreItem.getPage()))[hideMoreItem.getX()][hideMoreItem.getY()] == 0;
                            VelrevelLog.debugMessage("Qin isCorrectPos " +isCorrectPos);
                            if(!isCorrectPos){
                                placeItemsFrom(hideMoreItem,allDesktop,itemsMatrix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(hideMoreItem.getPage() == -1){
                        hideMoreItem.setPage((Integer) coords.first);
                        hideMoreItem.setX(((Point) coords.second).x);
                        hideMoreItem.setY(((Point) coords.second).y);
                    }
                    hideMoreItem.setLabel(LauncherShortcut.Shortcut.HIDE_MORE.name());
                    DesktopItem item = hideMoreItem.toItemData();
                    itemStore.insert(item);
                    allDesktop.add(hideMoreItem);
                }

                VelrevelLog.debugMessage("Qin rePosition items " +allDesktop);
                return allDesktop;
            }
        }
        return allDesktop;
    }


    /**
     * Puts start into its own cell and pushes each displaced item one cell forward until an item
     * lands in a free cell. Example with four columns on page 2: start at (1, 4), A at (1, 4), B
     * at (2, 4). Start takes (1, 4), A moves to (2, 4), B moves to (3, 4), and if (3, 4) was free
     * the walk stops. The grids are not updated during the walk. If the cells run out, the last
     * displaced item keeps its old cell, which the item moved into it now shares.
     */
    private void placeItemsFrom(LauncherItem start, List items, List grids) {
        int page = 0, x = 0, y = 0;
        LauncherItem currentItem = start;

        // 按格子索引已有的 item
        Map itemsMap = new HashMap<>();
        for (Object obj: items) {
            LauncherItem i = (LauncherItem) obj;
            String key = i.getPage() + "," + i.getX() + "," +i.getY();
            itemsMap.put(key, i);
        }
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        int desktopColumns = prefs.getDesktopColumns();
        int desktopRows = prefs.getDesktopRows();

        // 依次把被占位的 item 往后挪，直到遇到空格
        for(page = start.getPage(); page < grids.size(); page ++) {
            int[][] grid = (int[][]) grids.get(page);
            if(page == 0){
                // Page 0 is walked from the start row upward toward row 1, and row 0 is never used
                // on page 0. Other pages are walked top to bottom from (0,0), or from start on its
                // own page. The labelled continue skips the cells left of start on its own row only.
                for (y = start.getY(); y >= 1; y --) {
                    startX:
                    for(x = 0; x < desktopColumns; x++) {

                        if(y == start.getY() && x < start.getX()) {
                            continue startX;
                        }
                        LauncherItem displaced = occupyCell(itemsMap, grid, page, x, y, currentItem);
                        // Queues a worker save of the item just moved, through updateItemPosition,
                        // before checking whether it displaced another item.
                        updateItemPosition(currentItem);
                        if (displaced == null) {
                            return;
                        }
                        currentItem = displaced;
                    }
                }
            }else{
                for(y = 0; y < desktopRows; y++) {
                    startX:
                    for(x = 0; x < desktopColumns; x++){
                        if(page == start.getPage() && (y < start.getY() || (y == start.getY() && x < start.getX()))) {
                            continue startX;
                        }
                        LauncherItem displaced = occupyCell(itemsMap, grid, page, x, y, currentItem);
                        updateItemPosition(currentItem);
                        if (displaced == null) {
                            return;
                        }
                        currentItem = displaced;
                    }
                }
            }
        }
    }
    /**
     * Rewrites an existing row from item: the label only when a non-null one is given, the data
     * from toGroupJson, then the page, position and cell. The state column keeps its stored value.
     * When no row has the item's id, nothing is written and the cache is left as it was.
     */
    private void updateItem(LauncherItem item, String label) {
        DesktopItem desktopItem = itemStore.findFirstById(item.getItemId());
        if (desktopItem != null) {
            if (label != null) {
                desktopItem.setLabel(label);
            }
            desktopItem.setData(item.toGroupJson());
            desktopItem.setPage(item.getPage());
            desktopItem.setPositionType(item.getPosition().ordinal());
            desktopItem.setX(item.getX());
            desktopItem.setY(item.getY());
            itemStore.update(desktopItem);
            synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
        }
    }
    /**
     * Placement-only counterpart of updateItem. Page, position, state and cell are written, while
     * label and data keep their stored values.
     */
    private void saveItemPosition(LauncherItem item) {
        DesktopItem desktopItem = itemStore.findFirstById(item.getItemId());
        if (desktopItem != null) {
            desktopItem.setPage(item.getPage());
            desktopItem.setPositionType(item.getPosition().ordinal());
            desktopItem.setStateType(item.getState().ordinal());
            desktopItem.setX(item.getX());
            desktopItem.setY(item.getY());
            itemStore.update(desktopItem);
            synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
        }
    }
    /**
     * Places item in the first free cell and saves it as a visible desktop item through the theme
     * provider. Occupancy comes from getDesktopItems, which drops app items whose packageIntent is
     * not in hiddenPackages, so such apps do not block cells here.
     */
    public void addToDesktop(LauncherItem item) {
        List desktopList = getDesktopItems();
        List itemsMatrix = ViewUtils2.buildOccupancyGrids(desktopList);
        // 安全的获取一个空位
        Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
        item.setPage((Integer) coords.first);
        item.setX(((Point) coords.second).x);
        item.setY(((Point) coords.second).y);
        item.setState(Definitions$ItemState.Visible);
        item.setPosition(Definitions$ItemPosition.Desktop);

        AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
    }
    /**
     * Breaks a group up on a worker thread; items that are not groups are ignored. SHORTCUT
     * children take over the group's page, cell and position, so several shortcuts all get that
     * same cell. The group row is then deleted. Other children are moved to free desktop cells
     * only when the app is not the default launcher and not forced to act as one; otherwise their
     * stored rows are left as they were. Any exception, including bad JSON, is caught and printed.
     */
    public void dissolveGroup(LauncherItem group, int excludeItemId) {

        if (group.getItemType() != Definitions$ItemType.GROUP) {
            return;
        }
        LauncherExecutors.runOnWorker(() -> {
            DesktopItem desktopItem = itemStore.findFirstById(group.getItemId());
            if (desktopItem != null) {
                try {
                    List children = new ArrayList();
                    JSONObject json = new JSONObject(desktopItem.getData());
                    JSONArray itemIds = json.getJSONArray("itemIds");
                    for (int i = 0; i < itemIds.length(); i++) {
                        int id = itemIds.getInt(i);
                        DesktopItem childItem = itemStore.findFirstById(id);
                        LauncherItem parsedChild = parseItem(childItem);
                        if (parsedChild != null) {
                            if (parsedChild.getItemType() != Definitions$ItemType.SHORTCUT) {
                                children.add(parsedChild);
                            } else {
                                parsedChild.setPage(group.getPage());
                                parsedChild.setX(group.getX());
                                parsedChild.setY(group.getY());
                                parsedChild.setPosition(group.getPosition());
                                parsedChild.setState(Definitions$ItemState.Visible);
                                AppComponents.getInstance().getThemeProvider().updateItemPosition(parsedChild);
                            }
                        } else {
                            itemStore.deleteById(id);
                            synchronized (itemCache) { itemCache.remove(id); }
                        }
                    }

                    itemStore.deleteById(group.getItemId());
                    synchronized (itemCache) { itemCache.remove(group.getItemId()); }

                    // 非默认桌面时，把剩余的子项放到桌面空位上
                    if(!LauncherConfig.forceDefaultLauncher && !LauncherUtils.isDefaultLauncher(VelreVelApplication.getAppContext())){
                        VelrevelLog.debug("Qin",getItemsExcluding(
                                Collections.singletonList(excludeItemId)
                        ).toString());
                        // Occupancy leaves out excludeItemId, so that item's cell counts as free
                        // for the children.
                        List itemsMatrix = ViewUtils2.buildOccupancyGrids(
                                getItemsExcluding(Collections.singletonList(excludeItemId)
                                )
                        );
                        VelrevelLog.debug("Qin",itemsMatrix.toString());
                        for (Object obj : children) {
                            LauncherItem childLauncherItem = (LauncherItem) obj;
                            Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                            VelrevelLog.debug("Qin",childLauncherItem.toString());
                            VelrevelLog.debug("Qin",coords.toString());
                            childLauncherItem.setPage((Integer) coords.first);
                            childLauncherItem.setX(((Point) coords.second).x);
                            childLauncherItem.setY(((Point) coords.second).y);
                            childLauncherItem.setState(Definitions$ItemState.Visible);
                            childLauncherItem.setPosition(Definitions$ItemPosition.Desktop);
                            AppComponents.getInstance().getThemeProvider().updateItemPosition(childLauncherItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Runs saveItemSync on a worker, and no completion is reported.
     */
    public void saveItemAsync(LauncherItem item) {
        LauncherExecutors.runOnWorker(() -> {
            saveItemSync(item);
        });
    }

    /**
     * Removes the row and the cache entry for the item's own id on a worker.
     */
    public void deleteItemAsync(LauncherItem item) {
        LauncherExecutors.runOnWorker(() -> {
            itemStore.deleteById(item.getItemId());
            synchronized (itemCache) { itemCache.remove(item.getItemId()); }
        });
    }
    /**
     * Parses every row the store returns as a visible app item, without any hidden-package
     * filtering.
     */
    public List getAllItems() {
        List allDesktopItems = itemStore.getVisibleAppItems();

        List launcherItems = new ArrayList();
        for (Object obj : allDesktopItems) {
            DesktopItem desktopItem = (DesktopItem) obj;
            launcherItems.add(parseItem(desktopItem));
        }
        return launcherItems;
    }
    /**
     * Returns null when no row sits at that cell and position.
     */
    public LauncherItem getItemAt(int page, int x, int y, Definitions$ItemPosition position) {
        DesktopItem desktopItem = itemStore.findAtCell(page, x, y, position);
        return parseItem(desktopItem);
    }
    /**
     * Equivalent to getItemsExcluding with nothing excluded, so the same app filter applies.
     */
    public List getDesktopItems() {
        return getItemsExcluding(Collections.EMPTY_LIST);
    }

    public List getDockItems() {
        List dockDesktopItems = itemStore.getVisibleShortcutsAndGroups();
        List dockItems = new ArrayList();
        for (Object obj : dockDesktopItems) {
            DesktopItem dockItem = (DesktopItem) obj;
            dockItems.add(parseItem(dockItem));
        }
        return dockItems;
    }
    /**
     * Parses all visible rows and drops those whose id is in excludedItemIds; List.contains
     * compares the ids as boxed Integers. An APP item stays only when its packageIntent is in
     * hiddenPackages, and every other type stays regardless.
     */
    public List getItemsExcluding(List excludedItemIds) {
        List desktopItems = itemStore.getVisibleItems();
        List filteredItems = new ArrayList(desktopItems.size());
        for (Object obj : desktopItems) {
            DesktopItem desktopItem = (DesktopItem) obj;
            LauncherItem item = parseItem(desktopItem);
            if (excludedItemIds.contains(item.getItemId()))
                // 过滤掉指定的 itemId
                continue;

            if (item.getItemType() == Definitions$ItemType.APP) {
                if (hiddenPackages.contains(item.getPackageIntent())) {
                    filteredItems.add(item);
                }
            } else {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }
    /**
     * Builds one list per page, where the list index is the page number, from the repaired desktop
     * list. Top-level app items pass only when their packageIntent is in hiddenPackages. Such an
     * item is added as is on the default launcher, added disabled when hasBeenSetDefault is true,
     * and dropped otherwise. RESTORE shortcuts are shown only on the default launcher, and groups
     * left empty are omitted.
     */
    public List getDesktopPages(boolean isDefaultLauncher, List unplacedItems) {
        List pages = new ArrayList();

        List desktopItems = itemStore.getVisibleItemsByPosition(Definitions$ItemPosition.Desktop);
        List launcherItems = rePositionItemAfterRestore(isDefaultLauncher, desktopItems , unplacedItems);

        TorneDorSp torneDorSp = TorneDorSp.INSTANCE;
        boolean setDefaultIfNoChoiceApp = torneDorSp.hasBeenSetDefault();

        for (Object obj : launcherItems) {
            LauncherItem launcherItem = (LauncherItem) obj;

            int page = launcherItem.getPage();
            // Pages are appended up to the item's page. For example, page 3 with two pages so far
            // adds pages 2 and 3, and a page with no items stays an empty list.
            while (page >= pages.size()) {
                pages.add(new ArrayList());
            }

            if (launcherItem.getItemType() == Definitions$ItemType.APP) {
                if (hiddenPackages.contains(launcherItem.getPackageIntent())) {
                    if (isDefaultLauncher) {
                        ((List) pages.get(page)).add(launcherItem);
                    }
                    else if (setDefaultIfNoChoiceApp) {
                        launcherItem.setEnabled(false);
                        ((List) pages.get(page)).add(launcherItem);
                    }
                }
            } else if (launcherItem.getItemType() == Definitions$ItemType.GROUP) {
                Iterator iterator = launcherItem.getItems().iterator();

                while (iterator.hasNext()) {
                    LauncherItem appItem = (LauncherItem) iterator.next();
                    // On a non-default launcher, group children are pruned. RESTORE shortcuts go.
                    // Children whose packageIntent is in hiddenPackages are disabled when
                    // hasBeenSetDefault is true and removed otherwise; the other children stay.
                    if (!isDefaultLauncher) {
                        if (appItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            iterator.remove();
                            continue;
                        }

                        if (hiddenPackages.contains(appItem.getPackageIntent())) {
                            if (setDefaultIfNoChoiceApp) {
                                appItem.setEnabled(false);
                            } else {
                                iterator.remove();
                            }
                        }
                    }
                }

                if (!launcherItem.getItems().isEmpty()) {
                    ((List) pages.get(page)).add(launcherItem);
                }
            } else if (launcherItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                if (isDefaultLauncher) {
                    ((List) pages.get(page)).add(launcherItem);
                }
            } else {
                ((List) pages.get(page)).add(launcherItem);
            }
        }

        return pages;
    }
    /**
     * Applies the getDesktopPages filtering to dock rows and adds the group collapse from
     * rePositionItemAfterRestore. loadLayout runs this before getDesktopPages, so children added
     * to unplacedItems here are placed on the desktop in the same load.
     */
    public List getDockLayout(boolean isDefaultLauncher, List unplacedItems) {

        TorneDorSp torneDorSp = TorneDorSp.INSTANCE;
        boolean setDefaultIfNoChoiceApp = torneDorSp.hasBeenSetDefault();

        List dockItems = itemStore.getVisibleItemsByPosition(Definitions$ItemPosition.Dock);
        List launcherItems = new ArrayList(dockItems.size());

        for (Object obj : dockItems) {
            DesktopItem dock = (DesktopItem) obj;
            LauncherItem launcherItem = parseItem(dock);

            if (launcherItem.getItemType() == Definitions$ItemType.APP) {
                if (hiddenPackages.contains(launcherItem.getPackageIntent())) {
                    if (isDefaultLauncher) {
                        launcherItems.add(launcherItem);
                    }
                    else if (setDefaultIfNoChoiceApp) {
                        launcherItem.setEnabled(false);
                        launcherItems.add(launcherItem);
                    }
                }
            } else if (launcherItem.getItemType() == Definitions$ItemType.GROUP) {
                List keepItems = new ArrayList();
                List discardItems = new ArrayList();
                Iterator iterator = launcherItem.getItems().iterator();

                while (iterator.hasNext()) {
                    LauncherItem groupItem = (LauncherItem) iterator.next();
                    if (!isDefaultLauncher) {
                        if (groupItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                            iterator.remove();
                            discardItems.add(groupItem);
                            continue;
                        }

                        if (hiddenPackages.contains(groupItem.getPackageIntent())) {
                            if (setDefaultIfNoChoiceApp) {
                                groupItem.setEnabled(false);
                                keepItems.add(groupItem);
                            } else {
                                iterator.remove();
                                discardItems.add(groupItem);
                            }
                        } else {
                            keepItems.add(groupItem);
                        }
                    }
                }

                if (!launcherItem.getItems().isEmpty()) {
                    // On a non-default launcher, a group whose pruning leaves exactly one kept
                    // child is replaced by that child in the group's dock slot. The group row is
                    // then deleted, and the pruned children go to unplacedItems. On the default
                    // launcher keepItems stays empty, so the group is listed whole.
                    if (keepItems.size() == 1) {
                        unplacedItems.addAll(discardItems);
                        LauncherItem restoredItem = (LauncherItem) keepItems.get(0);

                        restoredItem.setPage(launcherItem.getPage());
                        restoredItem.setX(launcherItem.getX());
                        restoredItem.setY(launcherItem.getY());
                        restoredItem.setPosition(Definitions$ItemPosition.Dock);
                        restoredItem.setState(Definitions$ItemState.Visible);

                        launcherItems.add(restoredItem);
                        AppComponents.getInstance().getThemeProvider().updateItemPosition(restoredItem);
                        AppComponents.getInstance().getThemeProvider().deleteItemAsync(launcherItem);
                    } else {
                        launcherItems.add(launcherItem);
                    }
                }
            } else if (launcherItem.getShortcut() == LauncherShortcut.Shortcut.RESTORE) {
                if (isDefaultLauncher) {
                    launcherItems.add(launcherItem);
                }
            } else {
                launcherItems.add(launcherItem);
            }
        }

        return launcherItems;
    }
    /**
     * Does nothing unless both callbacks are given. On a worker it decides once whether this app
     * acts as the default launcher and refreshes the warning flag. It then builds the dock and the
     * desktop in that order with one shared unplacedItems list, and hands both results to the main
     * thread in a single task, desktop first.
     */
    public void loadLayout(final ResultCallback desktopCallback, final ResultCallback dockCallback) {
        LauncherExecutors.runOnWorker(() -> {
            if (desktopCallback != null && dockCallback != null) {

                boolean isDefaultLauncher = LauncherConfig.forceDefaultLauncher || LauncherUtils.isDefaultLauncher(VelreVelApplication.getAppContext());

                ArrayList unplacedItems = new ArrayList();
                refreshPromotionFlag();
                List dockItems = getDockLayout(isDefaultLauncher, unplacedItems);
                List desktopPages = getDesktopPages(isDefaultLauncher, unplacedItems);

                LauncherExecutors.runOnMainThread(() -> {
                    desktopCallback.onResult(desktopPages);
                    dockCallback.onResult(dockItems);
                });
            }
        });
    }
    /**
     * A cache hit answers at once on the calling thread. A miss reads the store on a worker and
     * posts the parsed item to the main thread, or null when no row has that id. With a null
     * callback nothing is delivered, and the worker task returns immediately.
     */
    public void loadItemAsync(final int itemId, final ResultCallback callback) {
        LauncherItem launcherItem;
        synchronized (itemCache) {
            launcherItem = (LauncherItem) itemCache.get(itemId);
        }

        if (launcherItem != null && callback != null) {
            callback.onResult(launcherItem);
        } else {
            LauncherExecutors.runOnWorker(() -> {
                if (callback == null) {
                    return;
                }

                DesktopItem desktopItem = itemStore.findFirstById(itemId);

                if (desktopItem == null) {
                    LauncherExecutors.runOnMainThread(() -> {
                        callback.onResult(null);
                    });
                    return;
                }

                LauncherItem loadedItem = parseItem(desktopItem);
                LauncherExecutors.runOnMainThread(() -> {
                    callback.onResult(loadedItem);
                });
            });
        }
    }
    /**
     * Reads synchronously on the calling thread and bypasses itemCache.
     */
    public LauncherItem getItem(int itemId) {
        DesktopItem desktopItem = itemStore.findById(itemId);
        return parseItem(desktopItem);
    }

    /**
     * Inserts and caches each item on a worker. Once every item is written, it calls back with
     * null on the main thread.
     */
    public void insertItems(final List items, final ResultCallback callback) {
        LauncherExecutors.runOnWorker(() -> {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                LauncherItem item = (LauncherItem) iterator.next();
                DesktopItem desktopItem = item.toItemData();
                itemStore.insert(desktopItem);
                synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
            }

            if (callback != null) {
                LauncherExecutors.runOnMainThread(() -> {
                    callback.onResult(null);
                });
            }
        });
    }
    /**
     * Adds a desktop app item for each entry whose packageIntent is not among the listed app
     * items, each in the first free cell. getDesktopItems lists only app items already in
     * hiddenPackages, so existingPackages is a subset of that set. Each new item is appended to
     * desktopItems before the next entry, so the rebuilt occupancy counts it as used.
     * existingPackages is not updated inside the loop, so two entries with the same packageIntent
     * both get an item. The set is then persisted and a refresh is broadcast.
     */
    public void addHiddenApps(List apps, final ActionCallback callback) {
        LauncherExecutors.runOnWorker(() -> {
            int i;
            List desktopItems = getDesktopItems();
            Set existingPackages = new HashSet();

            for (i = 0; i < desktopItems.size(); i++) {
                LauncherItem item = (LauncherItem) desktopItems.get(i);
                if (item.getItemType() == Definitions$ItemType.APP) {
                    existingPackages.add(item.getPackageIntent());
                }
            }

            for (i = 0; i < apps.size(); i++) {
                AppHiddenBean hiddenBean = (AppHiddenBean) apps.get(i);

                if (!existingPackages.contains(hiddenBean.getPackageIntent())) {
                    List itemsMatrix = ViewUtils2.buildOccupancyGrids(desktopItems);
                    Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                    LauncherItem launcherItem = LauncherItem.createApp(
                            hiddenBean.getAppName(),
                            (Integer) coords.first,
                            ((Point) coords.second).x,
                            ((Point) coords.second).y,
                            hiddenBean.getPackageIntent(),
                            hiddenBean.getPackageName()
                    );
                    DesktopItem desktopItem = launcherItem.toItemData();
                    itemStore.insert(desktopItem);
                    synchronized (itemCache) { itemCache.put(launcherItem.getItemId(), launcherItem); }
                    desktopItems.add(launcherItem);
                    hiddenPackages.add(hiddenBean.getPackageIntent());
                }
            }

            preference.setHiddenPackages(hiddenPackages);
            refreshLauncher();

            if (callback != null) {
                LauncherExecutors.runOnMainThread(() -> {
                    callback.onFailure();
                });
            }
        });
    }
    /**
     * Compares the argument with the stored packageIntent values, so a plain package name matches
     * only if some intent string is identical to it.
     */
    public boolean isHiddenPackage(String packageName) {
        return hiddenPackages.contains(packageName);
    }
    /**
     * Inserts a full row on the calling thread and caches the item under its id.
     */
    public void saveItemSync(LauncherItem item) {
        DesktopItem desktopItem = item.toItemData();
        itemStore.insert(desktopItem);
        synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
    }

    /**
     * Removes the child with id item from the stored group, then rewrites the group's data and
     * placement. The removed child's own row is not deleted here. If no child has that id,
     * launcherItem stays null, remove(null) changes nothing, and the group is rewritten unchanged.
     * The loop does not stop at a match, so with duplicate ids the last match is the one passed to
     * remove.
     */
    public void removeItemFromGroup(int groupId, int item) {
        LauncherExecutors.runOnWorker(() -> {
            DesktopItem designDesktop = itemStore.findFirstById(groupId);

            if (designDesktop != null) {
                LauncherItem displayLauncher = parseItem(designDesktop);
                LauncherItem launcherItem = null;
                Iterator iterator = displayLauncher.getItems().iterator();

                while (iterator.hasNext()) {
                    LauncherItem itemx = (LauncherItem) iterator.next();
                    if (itemx.getItemId() == item) {
                        launcherItem = itemx;
                    }
                }

                displayLauncher.getItems().remove(launcherItem);
                designDesktop.setData(displayLauncher.toGroupJson());
                designDesktop.setPage(displayLauncher.getPage());
                designDesktop.setPositionType(displayLauncher.getPosition().ordinal());
                designDesktop.setX(displayLauncher.getX());
                designDesktop.setY(displayLauncher.getY());
                itemStore.update(designDesktop);
                synchronized (itemCache) { itemCache.put(displayLauncher.getItemId(), displayLauncher); }
            }
        });
    }

    /**
     * Deletes every desktop item that matches an entry of newHiddenApps, then persists
     * hiddenPackages and broadcasts a refresh. requireNonNull throws on the worker when callback
     * is null, and this happens only after all store changes are done.
     */
    public void removeHiddenApps(List newHiddenApps, final ActionCallback callback) {
        LauncherExecutors.runOnWorker(() -> {
            List desktopItems = getDesktopItems();
            int i = 0;

            while (i < desktopItems.size()) {
                LauncherItem launcherItem = (LauncherItem) desktopItems.get(i);
                if (launcherItem.getItemType() == Definitions$ItemType.GROUP) {
                    List children = launcherItem.getItems();

                    if (children == null) {
                        i++;
                        continue;
                    }

                    boolean changed = false;
                    for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                        LauncherItem child = (LauncherItem) iterator.next();
                        boolean removed = removeIfHidden(child, newHiddenApps);
                        if (removed) {
                            iterator.remove();
                            changed = true;
                        }
                    }

                    // After pruning, a group with more than one child left is rewritten. With one
                    // child left, the group row goes and that child takes the group's page, cell
                    // and position. With none left, only the group row is deleted.
                    if (changed) {
                        if (children.size() > 1) {
                            updateItem(launcherItem, launcherItem.getLabel());
                        } else if (children.size() == 1) {
                            itemStore.deleteById(launcherItem.getItemId());
                            synchronized (itemCache) { itemCache.remove(launcherItem.getItemId()); }
                            LauncherItem last = (LauncherItem) children.get(0);
                            if (last != null) {
                                last.setX(launcherItem.getX());
                                last.setY(launcherItem.getY());
                                last.setState(Definitions$ItemState.Visible);
                                last.setPage(launcherItem.getPage());
                                last.setPosition(launcherItem.getPosition());
                                saveItemPosition(last);
                            }
                        } else {
                            itemStore.deleteById(launcherItem.getItemId());
                            synchronized (itemCache) { itemCache.remove(launcherItem.getItemId()); }
                        }
                    }
                } else {
                    removeIfHidden(launcherItem, newHiddenApps);
                }

                i++;
            }

            preference.setHiddenPackages(hiddenPackages);
            refreshLauncher();
            Objects.requireNonNull(callback);
            LauncherExecutors.runOnMainThread(() -> {
                callback.onSuccess();
            });
        });
    }
    public void updateItemTitle(LauncherItem item, String newTitle) {
        LauncherExecutors.runOnWorker(() -> {
            updateItem(item, newTitle);
        });
    }
    public void updateItemPosition(LauncherItem item) {
        LauncherExecutors.runOnWorker(() -> {
            saveItemPosition(item);
        });
    }
    /**
     * Applies the saveItemPosition write to every item in one worker task; items without a stored
     * row are skipped.
     */
    public void updateItemPositions(List items) {
        LauncherExecutors.runOnWorker(() -> {

            LauncherItem item;
            DesktopItem desktopItem;

            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                item = (LauncherItem) iterator.next();
                desktopItem = itemStore.findFirstById(item.getItemId());
                if (desktopItem != null) {
                    desktopItem.setPage(item.getPage());
                    desktopItem.setPositionType(item.getPosition().ordinal());
                    desktopItem.setStateType(item.getState().ordinal());
                    desktopItem.setX(item.getX());
                    desktopItem.setY(item.getY());
                    itemStore.update(desktopItem);
                    synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
                }
            }
        });
    }

    /**
     * Rebuilds the hidden-app items from newHiddenApps. First, every visible item whose
     * packageIntent is in hiddenPackages is deleted and its intent is taken out of the set. The
     * list is then re-read so the freed cells count as empty. Each entry not in the set gets a new
     * app item in the first free cell and is added back to the set. Finally the set is persisted,
     * a refresh is broadcast, and the package names of all entries are stored as guide apps.
     */
    public void syncHiddenApps(List newHiddenApps, final ActionCallback callback) {
        LauncherExecutors.runOnWorker(() -> {
            List desktopItems = getDesktopItems();
            Iterator iterator = desktopItems.iterator();

            while (iterator.hasNext()) {
                LauncherItem item = (LauncherItem) iterator.next();
                Iterator hiddenIterator = hiddenPackages.iterator();

                while (hiddenIterator.hasNext()) {
                    String packageIntent = (String) hiddenIterator.next();
                    // The inner loop breaks right after removing from hiddenPackages, so the
                    // iterator is never advanced once the set has changed.
                    if (item.getPackageIntent().equals(packageIntent)) {
                        itemStore.deleteById(item.getItemId());
                        synchronized (itemCache) { itemCache.remove(item.getItemId()); }
                        hiddenPackages.remove(packageIntent);
                        break;
                    }
                }
            }

            desktopItems = getDesktopItems();

            String firstItemId;
            for (int i = 0; i < newHiddenApps.size(); i++) {
                AppHiddenBean hiddenBean = (AppHiddenBean) newHiddenApps.get(i);

                if (!hiddenPackages.contains(hiddenBean.getPackageIntent())) {
                    List itemsMatrix = ViewUtils2.buildOccupancyGrids(desktopItems);
                    Pair coords = ViewUtils2.findFirstFreeCell(itemsMatrix);
                    LauncherItem item = LauncherItem.createApp(
                            hiddenBean.getAppName(),
                            (Integer) coords.first,
                            ((Point) coords.second).x,
                            ((Point) coords.second).y,
                            hiddenBean.getPackageIntent(),
                            hiddenBean.getPackageName()
                    );
                    DesktopItem desktopItem = item.toItemData();
                    itemStore.insert(desktopItem);
                    synchronized (itemCache) { itemCache.put(item.getItemId(), item); }
                    desktopItems.add(item);
                    hiddenPackages.add(hiddenBean.getPackageIntent());
                    // The first-hidden preferences are set only when the entry at index 0 was
                    // added. If that entry was already in the set, no later entry takes its place.
                    if (i == 0) {
                        firstItemId = String.valueOf(item.getItemId());
                        preference.setFirstHiddenItemId(firstItemId);
                        preference.setFirstHiddenItemExtra(item.toAppJson());
                    }
                }
            }

            preference.setHiddenPackages(hiddenPackages);
            refreshLauncher();
            List<String> guideApps = new ArrayList<String>();
            for (AppHiddenBean app : (List<AppHiddenBean>) newHiddenApps) {
                guideApps.add(app.getPackageName());
            }
            LauncherGuidePrefs.INSTANCE.setGuideApps(guideApps);
            // As in removeHiddenApps, a null callback throws only after every store and preference
            // change has been made.
            Objects.requireNonNull(callback);
            LauncherExecutors.runOnMainThread(() -> {
                callback.onFailure();
            });
        });
    }

    /**
     * Single-result callback. This class passes it a page list, an item list, a LauncherItem or
     * null.
     */
    public interface ResultCallback {
        void onResult(Object object);
    }

    /**
     * Outcome callback for the hidden-app operations, invoked on the main thread.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFailure();
    }

}
