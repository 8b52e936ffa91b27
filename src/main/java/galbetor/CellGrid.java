/*
 * Keeps a rectangular occupancy grid indexed [row][column] and answers placement questions against
 * it. markCells writes into the grid, while findVacantCell, isAreaEmpty and isRegionVacant only
 * read it. Every cell starts unoccupied, so the queries report free space until cells are marked.
 * The stored bits value is only checked for sign, in isRegionVacant.
 */
package galbetor;

import com.android.launcher3.ItemInfo;

import java.lang.reflect.Array;

public class CellGrid {
    public final int columnCount;
    public final boolean[][] occupied;
    public final long occupancyBits;
    public final int rowCount;

    public CellGrid(long bits, int rows, int columns)  {
        this.occupancyBits = bits;
        this.rowCount = rows;
        this.columnCount = columns;
        // Java zero-fills the new rows×columns boolean array, so every cell starts free.
        this.occupied = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{rows, columns});
    }

    /**
     * Returns the first free spanX×spanY block, scanning rows top to bottom and columns left to
     * right, and writes its column to result[0] and its row to result[1]. For example, in a 4×4
     * grid with only cell (0,0) taken, a 2×2 search fails at column 0 and succeeds at column 1,
     * giving {1, 0}.
     */
    public boolean findVacantCell(int[] result, int spanX, int spanY) {
        boolean free;
        // The loop bounds keep the block inside the grid, so a span larger than the grid returns
        // false and leaves result untouched.
        for (int row = 0; row + spanY <= this.rowCount; row++) {
            for (int col = 0; col + spanX <= this.columnCount; col++) {
                boolean free2 = !this.occupied[row][col];
                loop2:
                for (int c = col; c < col + spanX; c++) {
                    int r = row;
                    while (true) {
                        int i = row + spanY;
                        if (r >= i) {
                            break;
                        }
                        // free2 stays true only while every cell checked so far is empty; the
                        // first occupied cell ends both inner loops.
                        if (free2 && !this.occupied[r][c]) {
                            free = true;
                        } else {
                            free = false;
                        }
                        free2 = free;
                        if (!free2) {
                            break loop2;
                        }
                        r++;
                    }
                }
                if (free2) {
                    result[0] = col;
                    result[1] = row;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAreaEmpty(int x, int y, int width, int height) {
        if (x < 0 || y < 0) {
            return false;
        }
        // Areas other than 1×1 are clipped to the grid edges, so cells past the edge count as
        // empty; a zero width or height checks nothing and returns true.
        if ((width != 1) || (height != 1)) {
            for (int c = x; c < x + width && c < this.columnCount; c++) {
                for (int r = y; r < y + height && r < this.rowCount; r++) {
                    if (this.occupied[r][c]) {
                        return false;
                    }
                }
            }
            return true;
        }

        return !this.occupied[y][x];
    }

    public boolean isRegionVacant(ItemInfo item) {
        int width = item.spanX;
        int height = item.spanY;
        int cellXWithCheck = item.cellX;
        int cellYWithCheck = item.cellY;
        // A negative bits value rejects every item, whatever the grid holds.
        if (cellXWithCheck < 0 || cellYWithCheck < 0 || this.occupancyBits < 0) {
            return false;
        }
        int xEdge = (cellXWithCheck + width) - 1;
        int yEdge = (cellYWithCheck + height) - 1;
        // The whole span must fit inside the grid; for example, with 4 columns, cellX 3 and spanX
        // 2 give xEdge 4, which is rejected.
        if (cellXWithCheck > this.columnCount - 1 || xEdge >= this.columnCount ||
                cellYWithCheck > this.rowCount - 1 || yEdge >= this.rowCount) {
            return false;
        }
        for (int x = cellXWithCheck; x <= xEdge; x++) {
            for (int y = cellYWithCheck; y <= yEdge; y++) {
                if (this.occupied[y][x]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets each cell in the rectangle to the given flag, so the same method both marks and clears
     * cells; a negative origin does nothing and the rectangle is clipped to the grid.
     */
    public void markCells(int xSpan, int ySpan, int width, int height, boolean occupied2) {
        if (xSpan < 0 || ySpan < 0) {
            return;
        }
        for (int c = xSpan; c < xSpan + width && c < this.columnCount; c++) {
            for (int r = ySpan; r < ySpan + height && r < this.rowCount; r++) {
                this.occupied[r][c] = occupied2;
            }
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
