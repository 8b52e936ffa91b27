/*
 * Builds per-screen occupancy grids from the favorites table and searches them for free cells.
 * loadGrids reads the rows of one container at or above a minimum screen id and marks their cells.
 * It creates a ScreenGrid only for screens that already hold such a row, and returns the grids
 * sorted by screen id. The other methods work on that list: findPlacement and findPlacementIn look
 * for space, canPlaceItem tests a fixed position, and occupyItem marks a placed item so that later
 * searches on the same list see it.
 */
package com.ixrazo.launcher.vct;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherSettings;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CellLayoutHelper {
    /**
     * Linear search that returns the first grid with a matching id, or null; screens with no
     * loaded rows have no grid and so give null.
     */
    public static ScreenGrid findGridById(List<ScreenGrid> screenGrids, long screenId) {
        for (ScreenGrid screenGrid : screenGrids) {
            if (screenGrid.screenId == screenId) {
                return screenGrid;
            }
        }
        return null;
    }

    public static Placement findPlacement(List<ScreenGrid> screenGrids, int spanX, int spanY, boolean useEndAsPriority) {
        // Only the grid with the highest screen id is searched; screen 0 is not skipped here, and
        // an empty list gives null.
        if (useEndAsPriority) {
            ScreenGrid target = null;
            for (ScreenGrid screenGrid : screenGrids) {
                if (target == null || screenGrid.screenId > target.screenId) {
                    target = screenGrid;
                }
            }
            if (target == null) return null;
            return findPlacementIn(target, spanX, spanY);
        }

        Placement placement = null;

        // List order decides the result here; grids from loadGrids arrive sorted by screen id,
        // ascending.
        for (ScreenGrid screenGrid : screenGrids) {
            // Screen 0 is never chosen in this branch.
            if (screenGrid.screenId == 0) continue;
            placement = findPlacementIn(screenGrid, spanX, spanY);
            if (placement != null) {
                break;
            }
        }

        return placement;
    }

    /**
     * Wraps ScreenGrid.findEmptySpace, which writes the column into pos[0] and the row into
     * pos[1], into a Placement; returns null when no free spanX by spanY block exists.
     */
    public static Placement findPlacementIn(ScreenGrid screenGrid, int spanX, int spanY) {
        final int[] pos = new int[2];
        if (screenGrid.findEmptySpace(pos, spanX, spanY)) {
            Placement placement = new Placement();
            placement.screenId = screenGrid.screenId;
            placement.cellX = pos[0];
            placement.cellY = pos[1];

            return placement;
        }
        return null;
    }

    /**
     * Returns false when the item's screen has no grid, so an item aimed at a screen without
     * loaded rows is always rejected.
     */
    public static boolean canPlaceItem(List<ScreenGrid> screenGrids, ItemInfo itemInfo) {
        ScreenGrid screenGrid = findGridById(screenGrids, itemInfo.screenId);
        if (screenGrid == null) return false;
        return screenGrid.isAreaEmpty(itemInfo);
    }

    /**
     * Marks the spans passed in, not the item's own spanX and spanY; does nothing if the screen
     * has no grid.
     */
    public static void occupyItem(List<ScreenGrid> screenGrids, ItemInfo itemInfo, int mCellHSpan, int mCellVSpan) {
        ScreenGrid screenGrid = findGridById(screenGrids, itemInfo.screenId);
        if (screenGrid == null) return;

        screenGrid.setOccupied(itemInfo.cellX, itemInfo.cellY, mCellHSpan, mCellVSpan, true);
    }

    public static List<ScreenGrid> loadGrids(
            SQLiteDatabase sqLiteDatabase,
            int cellCountX, int cellCountY,
            WorkspaceType workspaceType, int minScreenId) {

        Cursor c = null;
        // The TreeMap keeps screen ids in ascending order, and that order carries over to the
        // returned list.
        final Map<Long, ScreenGrid> screenGridMap = new TreeMap<>();

        try {
            // Selects the rows whose container equals -100 and whose screen is at least
            // minScreenId.
            c = sqLiteDatabase.query(LauncherSettings.Favorites.getTableName(workspaceType),
                    new String[]{"screen", "cellX", "cellY", "spanX", "spanY"},
                    "container = ? AND screen >= ?", new String[] {String.valueOf(-100), String.valueOf(minScreenId)}, null, null, null);
            if (c != null) {
                // getColumnIndexOrThrow throws if a column is missing; the catch below then leads
                // to an empty list being returned.
                final int screenIndex = c.getColumnIndexOrThrow("screen");
                final int cellXIndex = c.getColumnIndexOrThrow("cellX");
                final int cellYIndex = c.getColumnIndexOrThrow("cellY");
                final int spanXIndex = c.getColumnIndexOrThrow("spanX");
                final int spanYIndex = c.getColumnIndexOrThrow("spanY");

                while (c.moveToNext()) {
                    long screenId = c.getLong(screenIndex);
                    ScreenGrid screenGrid = screenGridMap.get(screenId);
                    // Each grid is created on the first row seen for its screen.
                    if (screenGrid == null) {
                        screenGrid = new ScreenGrid(screenId, cellCountX, cellCountY);
                        screenGridMap.put(screenId, screenGrid);
                    }

                    int cellX = c.getInt(cellXIndex);
                    int cellY = c.getInt(cellYIndex);
                    int spanX = c.getInt(spanXIndex);
                    int spanY = c.getInt(spanYIndex);
                    // setOccupied clips spans to the grid and ignores negative positions, so
                    // out-of-range rows don't throw here.
                    screenGrid.setOccupied(cellX, cellY, spanX, spanY, true);
                }
            }
        } catch (Exception ex) {
            // Ignored: the grids read so far are returned.
        } finally {
            // Closing in finally releases the cursor whether reading finished or stopped on an
            // exception.
            if (c != null) {
                c.close();
            }
        }

        // Grid order follows screen id, ascending.
        List<ScreenGrid> screenGrids = new ArrayList<>(screenGridMap.values());
        return screenGrids;
    }
}
