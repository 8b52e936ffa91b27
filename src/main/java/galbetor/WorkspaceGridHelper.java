/*
 * Builds per-screen occupancy grids from the favorites table and searches them for free cells.
 * loadScreenGrids and loadDefaultScreenGrid mark each queried item's rectangle on a CellGrid.
 * findFreeSlot and findFreeSlotInScreen then turn a vacant area into a ScreenSlot. Every lookup
 * matches a grid to a screen by its occupancyBits field, and markOccupied updates those same
 * grids, so later searches skip cells already taken.
 */
package galbetor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherSettings$Favorites;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WorkspaceGridHelper {

    /**
     * Linear scan returning the first grid whose occupancyBits equals screenId, or null if none
     * matches.
     */
    public static CellGrid findScreen(List<CellGrid> grids, long screenId) {
        for (CellGrid g : grids) {
            if (g.occupancyBits == screenId) return g;
        }
        return null;
    }

    /**
     * With useLastScreen, only the grid with the largest occupancyBits is searched, the first
     * winning ties, and an empty list yields null; otherwise grids are tried in list order.
     */
    public static ScreenSlot findFreeSlot(List<CellGrid> grids, int spanX, int spanY, boolean useLastScreen) {
        if (useLastScreen) {
            CellGrid last = null;
            for (CellGrid g : grids) {
                if (last == null || g.occupancyBits > last.occupancyBits) last = g;
            }
            if (last == null) return null;
            return findFreeSlotInScreen(last, spanX, spanY);
        }
        for (CellGrid g : grids) {
            // A grid whose occupancyBits is 0, such as the one loadDefaultScreenGrid creates, is
            // never searched here.
            if (g.occupancyBits == 0) continue;
            ScreenSlot slot = findFreeSlotInScreen(g, spanX, spanY);
            if (slot != null) return slot;
        }
        return null;
    }

    public static ScreenSlot findFreeSlotInScreen(CellGrid grid, int spanX, int spanY) {
        int[] coords = new int[2];
        // On success, coords[0] and coords[1] are read as cellX and cellY, and the grid's
        // occupancyBits becomes the slot's screenId.
        if (grid.findVacantCell(coords, spanX, spanY)) {
            ScreenSlot slot = new ScreenSlot();
            slot.screenId = grid.occupancyBits;
            slot.cellX = coords[0];
            slot.cellY = coords[1];
            return slot;
        }
        return null;
    }

    public static CellGrid loadDefaultScreenGrid(SQLiteDatabase db, int countX, int countY) {
        // The grid exists before the query, so it is returned even when the query fails.
        CellGrid grid = new CellGrid(0L, countX, countY);

        Cursor c = null;
        try {
            String table = LauncherSettings$Favorites.getTableName(WorkspaceType.FullScreen);
            c = db.query(
                table,
                new String[]{
                    "cellX",
                    "cellY",
                    "spanX",
                    "spanY"
                },
                "container = ? AND screen = ?",
                new String[]{String.valueOf(-100), String.valueOf(0)},
                null, null, null
            );
            if (c != null) {
                int cellXIdx = c.getColumnIndexOrThrow("cellX");
                int cellYIdx = c.getColumnIndexOrThrow("cellY");
                int spanXIdx = c.getColumnIndexOrThrow("spanX");
                int spanYIdx = c.getColumnIndexOrThrow("spanY");
                while (c.moveToNext()) {
                    int cx = c.getInt(cellXIdx);
                    int cy = c.getInt(cellYIdx);
                    int sx = c.getInt(spanXIdx);
                    int sy = c.getInt(spanYIdx);
                    grid.markCells(cx, cy, sx, sy, true);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing column, returns the grid with only the rows marked
            // before the error; finally still closes the cursor.
            return grid;
        } finally {
            if (c != null) c.close();
        }
        return grid;
    }

    /**
     * Grids exist only for screens at or above minScreenId that have rows: rows on screens 3, 3
     * and 5 give two grids, with screen 3 marked twice.
     */
    public static List<CellGrid> loadScreenGrids(SQLiteDatabase db, int countX, int countY,
                                           WorkspaceType type, int minScreenId) {
        Map<Long, CellGrid> grids = new HashMap<>();

        Cursor c = null;
        try {
            String table = LauncherSettings$Favorites.getTableName(type);
            c = db.query(
                table,
                new String[]{
                    "screen",
                    "cellX",
                    "cellY",
                    "spanX",
                    "spanY"
                },
                "container = ? AND screen >= ?",
                new String[]{String.valueOf(-100), String.valueOf(minScreenId)},
                null, null, null
            );
            if (c != null) {
                int screenIdx = c.getColumnIndexOrThrow("screen");
                int cellXIdx = c.getColumnIndexOrThrow("cellX");
                int cellYIdx = c.getColumnIndexOrThrow("cellY");
                int spanXIdx = c.getColumnIndexOrThrow("spanX");
                int spanYIdx = c.getColumnIndexOrThrow("spanY");

                while (c.moveToNext()) {
                    long sid = c.getLong(screenIdx);
                    CellGrid grid = grids.get(sid);
                    if (grid == null) {
                        grid = new CellGrid(sid, countX, countY);
                        grids.put(sid, grid);
                    }
                    int cx = c.getInt(cellXIdx);
                    int cy = c.getInt(cellYIdx);
                    int sx = c.getInt(spanXIdx);
                    int sy = c.getInt(spanYIdx);
                    grid.markCells(cx, cy, sx, sy, true);
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (c != null) c.close();
        }
        // Errors above leave whatever grids were built so far; the list follows HashMap order, not
        // screen order, which decides what findFreeSlot tries first.
        return new ArrayList<>(grids.values());
    }

    /**
     * A screen with no grid counts as unoccupied; otherwise this negates isRegionVacant for info.
     */
    public static boolean isOccupied(List<CellGrid> grids, ItemInfo info) {
        CellGrid grid = findScreen(grids, info.screenId);
        if (grid == null) return false;
        return !grid.isRegionVacant(info);
    }

    /**
     * Marks cells from info's cellX and cellY using the given spans, not any on info; does nothing
     * when no grid matches info.screenId.
     */
    public static void markOccupied(List<CellGrid> grids, ItemInfo info, int spanX, int spanY) {
        CellGrid grid = findScreen(grids, info.screenId);
        if (grid == null) return;
        grid.markCells(info.cellX, info.cellY, spanX, spanY, true);
    }

}
