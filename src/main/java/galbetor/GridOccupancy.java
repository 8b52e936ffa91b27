/*
 * Tracks which cells of a container's countX-by-countY grid are taken, as a boolean array indexed
 * row first. Callers mark or clear rectangles with markRegion and query them with findVacantCell,
 * isRegionVacant or isAreaFree. The queries differ in bounds handling: isRegionVacant and
 * markRegion clip a rectangle to the grid, while isAreaFree rejects one that leaves it.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.android.launcher3.ItemInfo;

/**
 * 网格占用管理
 */
public class GridOccupancy {

    public final long containerId;
    public final int countY;  // 行数
    public final int countX;   // 列数
    /**
     * Indexed occupied[y][x]; all cells start false, meaning free.
     */
    public final boolean[][] occupied;   // false 表示没被占用


    public GridOccupancy(long containerId, int countY, int countX) {
        this.containerId = containerId;
        this.countY = countY;
        this.countX = countX;
        this.occupied = new boolean[countY][countX];
    }

    /**
     * 查找空闲空间
     */
    public boolean findVacantCell(int[] cellXy, int spanX, int spanY) {

        // Scans top-left candidates row by row, so the first fit nearest the top wins; with a 4x3
        // grid and a 2x2 span, y runs 0..1 and x runs 0..2.
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                boolean empty = !occupied[y][x];
                for (int i = x; i < x + spanX; i++) {
                    for (int j = y; j < y + spanY; j++) {
                        if (occupied[j][i]) {
                            empty = false;
                            break;
                        }
                    }
                }
                if (empty) {
                    // 找到空闲位置
                    cellXy[0] = x;
                    cellXy[1] = y;
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 检查指定区域是否为空
     */
    public boolean isRegionVacant(int x, int y, int spanX, int spanY) {

        if (x < 0 || y < 0) {
            return false;
        }

        if (spanX == 1 && spanY == 1) {
            return !occupied[y][x];
        }

        int x2 = x + spanX;
        int y2 = y + spanY;
        // Cells past the right or bottom edge are skipped, so only the in-grid part of the
        // rectangle is checked.
        for (int i = x; i < x2 && i < countX; i++) {
            for (int j = y; j < y2 && j < countY; j++) {
                if (occupied[j][i]) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 检查空间是否自由
     */
    public boolean isAreaFree(ItemInfo itemInfo) {

        int spanX = itemInfo.spanX;
        int spanY = itemInfo.spanY;

        int cellX = itemInfo.cellX;
        int cellY = itemInfo.cellY;

        if (cellX < 0 || cellY < 0 || containerId < 0) {
            return false;
        }

        // End cells are inclusive: cellX 3 with spanX 2 gives endX 4, which fails against countX
        // 4.
        int endX = cellX + spanX - 1;
        int endY = cellY + spanY - 1;
        if (cellX > countX - 1 || (endX) >= countX ||
                cellY > countY - 1 || (endY) >= countY) {
            return false;
        }

        for (int i = cellX; i <= endX; i++) {
            for (int j = cellY; j <= endY; j++) {
                if (occupied[j][i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public void markRegion(int x, int y, int spanX, int spanY, boolean occupiedValue) {
        if (x < 0 || y < 0) {
            return;
        }

        int x2 = x + spanX;
        int y2 = y + spanY;
        // Writes are clipped to the grid like isRegionVacant, so the same rectangle marks exactly
        // the cells that query inspects.
        for (int i = x; i < x2 && i < countX; i++) {
            for (int j = y; j < y2 && j < countY; j++) {
                occupied[j][i] = occupiedValue;
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
