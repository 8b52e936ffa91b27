/*
 * Adds the PRO shortcut to the desktop unless the items already hold one. It aims at cell (2, 2)
 * of page 0. If that cell is taken, each occupant is pushed one cell on along a fixed scan across
 * pages, displacing the next occupant, until an item lands in a free cell. Moved items are
 * persisted through the item manager. If anything throws, the shortcut goes to the first free cell
 * instead. The new item is appended to the caller's items and returned.
 */
package galbetor;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.action.LauncherActionRegistry;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.initialize.shortcut.ShortcutRegistry;
import com.calculator.velrevel.launcher.initialize.widget.WidgetRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutLayoutPlanner implements ShortcutProvider {

    @Override
    public List buildShortcuts(Context context,
                               LauncherActionRegistry registry,
                               ShortcutRegistry shortcutRegistry,
                               WidgetRegistry widgetRegistry,
                               LauncherItemManager itemManager,
                               List items,
                               List registeredItems) {
        List<LauncherItem> list = new ArrayList<>();
        LauncherShortcut.Shortcut shortcutRef = LauncherShortcut.Shortcut.PRO;
        // Returns an empty list and leaves items untouched.
        if (ShortcutUtils.containsShortcut(items, shortcutRef)) {
            return list;
        }
        // One grid per page, indexed [x][y], where non-zero means taken. The grids are never
        // updated: each pushed item replaces that cell's original occupant, so the original
        // occupancy stays right for the next cell.
        List<int[][]> occupancy = ViewUtils2.buildOccupancyGrids(items);
        LauncherShortcut entry = shortcutRegistry.find(shortcutRef);
        LauncherItem created = LauncherItem.createShortcut(Definitions$ItemPosition.Desktop, 0, 2, 2, entry.getShortcut(), null, true, false);
        list.add(created);
        try {
            // The default cell (2, 2) of the first page is taken: push the occupying items on to make room.
            if (occupancy.get(0)[2][2] != 0) {
                LauncherActivity launcherActivity = LauncherActivity.Companion.getActivity();
                // Keyed "page,x,y" by original position; two items in one cell leave the later
                // one.
                Map<String, LauncherItem> existingItems = new HashMap<>();
                for (LauncherItem item : (List<LauncherItem>) items) {
                    existingItems.put(item.getPage() + "," + item.getX() + "," + item.getY(), item);
                }
                LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
                int columns = prefs.getDesktopColumns();
                int rows = prefs.getDesktopRows();
                boolean needTop = prefs.isNeedAddFromTop();
                // The item still needing a cell: first the shortcut, then each displaced occupant.
                LauncherItem curItem = created;
                pages:
                for (int curPage = 0; curPage < occupancy.size(); curPage++) {
                    int[][] pageGrid = occupancy.get(curPage);
                    if (curPage == 0) {
                        // Page 0 scans only rows 2 then 1. With 4 columns the order is (2,2),
                        // (3,2), (0,1), (1,1), (2,1), (3,1).
                        for (int row = 2; row >= 1; row--) {
                            for (int col = 0; col < columns; col++) {
                                if (row == 2 && (col == 0 || col == 1)) {
                                    continue;
                                }
                                // A null return means the cell was free, which ends the whole page
                                // loop.
                                LauncherItem next = placeItem(existingItems, pageGrid, curPage, col, row, curItem);
                                // Persists each moved item. The PRO shortcut is skipped, since it
                                // joins items only at the end.
                                addShortcutIfNotPro(curItem, itemManager);
                                if (next == null) {
                                    break pages;
                                }
                                curItem = next;
                            }
                        }
                    } else if (needTop) {
                        // Later pages fill top down when needTop is set, otherwise bottom up, each
                        // row left to right.
                        for (int row = 0; row < rows; row++) {
                            for (int col = 0; col < columns; col++) {
                                LauncherItem next = placeItem(existingItems, pageGrid, curPage, col, row, curItem);
                                addShortcutIfNotPro(curItem, itemManager);
                                if (next == null) {
                                    break pages;
                                }
                                curItem = next;
                            }
                        }
                    } else {
                        for (int row = rows - 1; row >= 0; row--) {
                            for (int col = 0; col < columns; col++) {
                                LauncherItem next = placeItem(existingItems, pageGrid, curPage, col, row, curItem);
                                addShortcutIfNotPro(curItem, itemManager);
                                if (next == null) {
                                    break pages;
                                }
                                curItem = next;
                            }
                        }
                    }
                }
                int colMax = columns - 1;
                // An item pushed into the last cell of the last page moves on to a new page.
                if (curItem.getX() == colMax) {
                    int itPage = curItem.getPage();
                    int itY = curItem.getY();
                    Point newCell = null;
                    // Overflow happens only on the last page. When the pages run out, curItem is
                    // the last displaced occupant, still at the scan's final cell, which the grid
                    // marks taken. An item that merely landed in a free final cell sees 0 there
                    // and stays put.
                    if (itPage == occupancy.size() - 1) {
                        int[][] pageGrid = occupancy.get(itPage);
                        if (itPage == 0) {
                            // The final cells are (colMax, 1) on page 0, (colMax, rows - 1) when
                            // filling top down, and (colMax, 0) when filling bottom up.
                            if (itY == 1 && pageGrid[colMax][1] == 1) {
                                newCell = ViewUtils2.findCellForNewItem(occupancy, itPage + 1);
                                if (launcherActivity != null) {
                                    launcherActivity.setPendingHomeReset(true);
                                }
                            }
                        } else if (needTop) {
                            int rowMax = rows - 1;
                            if (itY == rowMax && pageGrid[colMax][rowMax] == 1) {
                                newCell = ViewUtils2.findCellForNewItem(occupancy, itPage + 1);
                            }
                        } else if (itY == 0 && pageGrid[colMax][0] == 1) {
                            newCell = ViewUtils2.findCellForNewItem(occupancy, itPage + 1);
                        }
                    }
                    if (newCell != null) {
                        curItem.setPage(itPage + 1);
                        curItem.setX(newCell.x);
                        curItem.setY(newCell.y);
                        addShortcutIfNotPro(curItem, itemManager);
                    }
                }
                // Any item whose non-empty package intent equals the app info's becomes the saved
                // last item id, and with several matches the last one wins.
                if (launcherActivity != null) {
                    LauncherItem appInfo = launcherActivity.getAppInfo();
                    if (appInfo != null) {
                        String appPkg = appInfo.getPackageIntent();
                        for (LauncherItem item : (List<LauncherItem>) items) {
                            String itemPkg = item.getPackageIntent();
                            if (!TextUtils.isEmpty(appPkg) && !TextUtils.isEmpty(itemPkg) && TextUtils.equals(appPkg, itemPkg)) {
                                AppContainer.getInstance(VelreVelApplication.appContext).getPreferences().setLastItemId(String.valueOf(item.getItemId()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Covers any failure, including an empty grid list. Items already moved keep their new
            // cells.
            if (UiUtilsKt.isDebuggable()) {
                e.printStackTrace();
            }
            Pair<Integer, Point> firstFreeCell = ViewUtils2.findFirstFreeCell(occupancy);
            created.setPage(((Integer) firstFreeCell.first).intValue());
            created.setX(((Point) firstFreeCell.second).x);
            created.setY(((Point) firstFreeCell.second).y);
        }
        // Changes the caller's list as well as returning the new items.
        items.addAll(list);
        return list;
    }

    /**
     * Always moves item to (page, x, y). It returns the occupant for a taken cell, or null when
     * the cell is free or no entry matches.
     */
    private LauncherItem placeItem(Map<String, LauncherItem> existingItems, int[][] pageGrid, int page, int x, int y, LauncherItem item) {
        if (pageGrid[x][y] == 0) {
            item.setPage(page);
            item.setX(x);
            item.setY(y);
            return null;
        } else {
            LauncherItem existing = findByPosition(existingItems, page, x, y);
            item.setPage(page);
            item.setX(x);
            item.setY(y);
            return existing;
        }
    }

    private void addShortcutIfNotPro(LauncherItem item, LauncherItemManager itemManager) {
        if (item.getShortcut() != LauncherShortcut.Shortcut.PRO) {
            itemManager.updateItemPosition(item);
        }
    }

    private LauncherItem findByPosition(Map<String, LauncherItem> map, int page, int x, int y) {
        LauncherItem cur = (LauncherItem) map.get(page + "," + x + "," + y);
        // Rejects an entry whose item has since moved, so an item already pushed isn't returned
        // twice.
        if (cur != null && page == cur.getPage() && x == cur.getX() && y == cur.getY()) {
            return cur;
        }
        return null;
    }

    @Override
    public int getVersion() {
        return 12;
    }
}
