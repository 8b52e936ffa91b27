/*
 * Occupancy map for one screen, with search, test and mark operations over rectangular blocks of
 * cells.
 */
package com.ixrazo.launcher.vct;

import com.android.launcher3.ItemInfo;

public class ScreenGrid {
    public final long screenId;
    public final int rowCount;
    public final int columnCount;

    /**
     * Indexed [y][x]: the first index is the row, the second the column.
     */
    public final boolean occupied[][];

    public ScreenGrid(final long screenId, final int rowCount, final int columnCount) {
        this.screenId = screenId;
        this.rowCount = rowCount;
        this.columnCount = columnCount;

        occupied = new boolean[rowCount][columnCount];
    }

    /**
     * Tries top-left positions row by row, left to right, and takes the first whose whole block is
     * free. Example: in a 4-column grid with only (0,0) taken, spanX 2 and spanY 1 give x=1, y=0.
     */
    public boolean findEmptySpace(final int[] emptyPos, final int spanX, final int spanY) {
        for (int y = 0; y + spanY <= rowCount; y++) {
            for (int x = 0; x + spanX <= columnCount; x++) {
                boolean available = !occupied[y][x];
                // The labelled break leaves both inner loops at the first occupied cell.
                out:
                for (int x1 = x; x1 < x + spanX; x1++) {
                    for (int y1 = y; y1 < y + spanY; y1++) {
                        available = available && !occupied[y1][x1];
                        if (!available) break out;
                    }
                }

                if (available) {
                    emptyPos[0] = x;
                    emptyPos[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAreaEmpty(ItemInfo i) {
        int spanX = i.spanX;
        int spanY = i.spanY;
        int x = i.cellX;
        int y = i.cellY;
        // Negative screen ids are rejected along with negative cells.
        if (x < 0 || y < 0 || this.screenId < 0) {
            // Fail early: An item does not fit into a negative cell position.
            return false;
        }
        // The item can only be placed if all the cells it covers are empty.
        int right = x + spanX - 1;
        int bottom = y + spanY - 1;
        // With columnCount 4, cellX 3 and spanX 2 give right 4, which is out of range, so the item
        // is rejected.
        if (x > columnCount - 1 || right >= columnCount
                || y > rowCount - 1 || bottom >= rowCount) {
            // Fail early: A quick estimate shows the item does not fit onto the grid.
            return false;
        }

        for (int x1 = x; x1 <= right; x1++) {
            for (int j = y; j <= bottom; j++) {
                if (occupied[j][x1]) {
                    // Fail early: The cell is already occupied.
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Sets or clears each cell of the block, clipped to the grid; a negative start skips
     * everything, and spans of zero or less change nothing.
     */
    public void setOccupied(int cellX, int cellY, int spanX, int spanY, boolean occupied) {
        if (cellX < 0 || cellY < 0) return;
        for (int x = cellX; x < cellX + spanX && x < columnCount; x++) {
            for (int y = cellY; y < cellY + spanY && y < rowCount; y++) {
                this.occupied[y][x] = occupied;
            }
        }
    }
}
