/*
 * Lays out child views on a grid of equal cells and tracks which cells are taken, for placing and
 * dragging items. Each layout pass divides the padded area by the column and row counts from
 * setCellSpan, rebuilds the per-cell rectangles and sizes every child to exactly its span. The
 * occupied grid is updated as views are added and removed, and searchCell turns pixel positions
 * into cell indices using both the rectangles and that grid. Searches yield (-1, -1) until a
 * layout has built the rectangles, and setCellSpan must run before any view is added, since adding
 * marks cells in the grid it creates.
 */
package com.calculator.velrevel.launcher.widget;

import galbetor.AppComponents;
import galbetor.ViewUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.List;

public class CellContainer extends ViewGroup {

    /**
     * Pixel size of one cell, recomputed on every layout from the padded size divided by the
     * column and row counts.
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * Column and row counts; cellRects and occupied are indexed [column][row] within these bounds.
     */
    private int cellSpanH;
    private int cellSpanV;

    private Rect[][] cellRects;
    /**
     * True where a child covers the cell; created by setCellSpan and updated by addView,
     * removeView and removeAllViews.
     */
    private boolean[][] occupied;

    /**
     * Only whether this is null is checked: non-null means the hint is drawn, using the dragHint
     * drawable rather than the bitmap.
     */
    private Bitmap dragBitmap;
    private Drawable dragHint;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cell (column, row) where the hint is drawn; (-1, -1) means none.
     */
    private final Point dragCell = new Point(-1, -1);
    /**
     * Time the pointer entered lastHoverCell, or -1 so the next getDragState call starts timing
     * again.
     */
    private long hoverStartTime = -1;
    private Point lastHoverCell = new Point(-1, -1);
    private Point firstHoverCell = new Point();

    @NonNull
    private final Rect emptyRect = new Rect();

    public CellContainer(Context context) {
        this(context, null);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(Color.WHITE);
        overlayPaint.setAlpha((int) (255 * 0f));
        initialize();
    }

    /**
     * Centers the drop-zone drawable, sized by the icon-size preference, on the cell; e.g. a cell
     * centered at (150, 75) with icon size 48 gives bounds (126, 51, 174, 99).
     */
    private void drawDragHint(Canvas canvas, Rect rect) {
        if (dragBitmap != null) {
            int cx = rect.centerX();
            int cy = rect.centerY();
            float hintSize = AppComponents.getInstance().getPrefs().getIconSize();
            ViewUtils2.dpToPx(20.0f);
            dragHint.setBounds(
                    (int) (cx - hintSize / 2f),
                    (int) (cy - hintSize / 2f),
                    (int) (cx + hintSize / 2f),
                    (int) (cy + hintSize / 2f)
            );
            dragHint.draw(canvas);
        }
    }

    /**
     * Builds one Rect per cell, column by column, each cellWidth by cellHeight from (left, top);
     * e.g. left 10, top 0 and 100x50 cells give cellRects[1][2] = (110, 100, 210, 150).
     * Neighbouring rects share their edge coordinate.
     */
    private void buildCellRects(int left, int top, int right, int bottom) {
        cellRects = new Rect[cellSpanH][cellSpanV];
        int cl, ct, cr, cb;
        cr = cl = left;
        cb = ct = top;
        cr += cellWidth;
        cb += cellHeight;
        for (int i = 0; i < cellSpanH; i++) {
            if (i != 0) {
                cl += cellWidth;
                cr += cellWidth;
            }
            ct = top;
            for (int j = 0; j < cellSpanV; j++) {
                if (j != 0) {
                    ct += cellHeight;
                    cb += cellHeight;
                }
                Rect cellRect = new Rect(cl, ct, cr, cb);
                cellRects[i][j] = cellRect;
            }
            // Each column restarts at the top row, so both top and bottom are reset before the
            // next column.
            cb = top + cellHeight; // reset cb
        }
    }

    /**
     * Find a free cell space inside the CellContainer
     *
     * @param x     the x position to start cell checking
     * @param y     the y position to start cell checking
     * @param spanH the horizontal cell count
     * @param spanV the vertical cell count
     * @return the target {@link CellLayoutParams} or null if no space available
     */
    public final CellLayoutParams findFreeSpace(int x, int y, int spanH, int spanV) {
        Point availableCell = new Point();
        // x and y are pixels taken as the center of the spanH by spanV item; with the free-space
        // flag, any overlap with an occupied cell makes the search fail.
        findCell(availableCell, x, y, spanH, spanV, true);
        if (availableCell.x != -1 || availableCell.y != -1) {
            return new CellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    availableCell.x, availableCell.y, spanH, spanV);
        }
        return null;
    }

    /**
     * Params are set before addView because the addView override reads them to mark the covered
     * cells occupied.
     */
    public final void addViewToCell(@NonNull View view, int cellX, int cellY, int spanH, int spanV) {
        CellLayoutParams lp = new CellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cellX, cellY, spanH, spanV);
        view.setLayoutParams(lp);
        addView(view);
    }

    /**
     * The view must already carry CellLayoutParams; addView casts them and marks their cells
     * occupied.
     */
    public final void addViewDirect(@NonNull View view) {
        addView(view);
    }


    /**
     * Hides the hint on the next draw; dragCell keeps its value.
     */
    public final void clearDragHint() {
        dragBitmap = null;
        invalidate();
    }

    /**
     * Returns the first child, in child order, whose block of cells contains the point; e.g. a
     * child at (1, 0) spanning 2x1 matches (2, 0) but not (3, 0).
     */
    public final View getChildAtCell(Point point) {
        if (point == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            CellLayoutParams cl = (CellLayoutParams) getChildAt(i).getLayoutParams();
            if (point.x >= cl.cellX
                    && point.y >= cl.cellY
                    && point.x < cl.cellX + cl.spanX
                    && point.y < cl.cellY + cl.spanY) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Runs from the constructor: lets onDraw run for this ViewGroup, sets 10 dp side padding that
     * onLayout subtracts, and loads the drop-zone drawable.
     */
    public void initialize() {
        setWillNotDraw(false);
        setPadding(ViewUtils2.dpToPx(10.0f), getPaddingTop(), ViewUtils2.dpToPx(10.0f), getPaddingBottom());
        dragHint = ResourcesCompat.getDrawable(VelreVelApplication.getAppContext().getResources(), R.drawable.bg_desktop_drop_zone, null);
    }

    /**
     * A null bitmap still records the cell but hides the hint at the next draw.
     */
    public final void setDragBitmap(@NonNull Point point, @Nullable Bitmap bitmap) {
        dragBitmap = bitmap;
        dragCell.set(point.x, point.y);
        invalidate();
    }

    @NonNull
    public final DragState getDragState(int cellX, int cellY, Point outSearchCell) {
        searchCell(outSearchCell, cellX, cellY, 1, 1, false, false);
        if (outSearchCell.x == -1 || outSearchCell.y == -1) {
            return DragState.OutOffRange;
        }
        if (firstHoverCell == null) {
            firstHoverCell = outSearchCell;
        }
        if (!lastHoverCell.equals(outSearchCell)) {
            hoverStartTime = -1;
        }
        if (hoverStartTime == -1) {
            hoverStartTime = System.currentTimeMillis();
            // Stores the caller's Point object itself, so later writes by the caller to that Point
            // also change lastHoverCell.
            lastHoverCell = outSearchCell;
        }
        if (occupied[outSearchCell.x][outSearchCell.y]) {
            return DragState.CurrentOccupied;
        }

        return DragState.CurrentNotOccupied;
    }

    /**
     * Leaves the grid as is while no counts are set; otherwise every cell becomes free.
     */
    public final void clearOccupied() {
        if (cellSpanH <= 0 || cellSpanV <= 0) {
            return;
        }
        occupied = new boolean[cellSpanH][cellSpanV];
    }

    public final void setCellSpan(int cellHSpan, int cellVSpan) {
        // Every cell starts free, so cells of children already added are no longer marked;
        // requestLayout makes onLayout recompute sizes and rectangles for the new counts.
        cellSpanV = cellVSpan;
        cellSpanH = cellHSpan;
        occupied = new boolean[cellHSpan][cellVSpan];
        for (int i = 0; i < cellSpanH; i++) {
            for (int j = 0; j < cellSpanV; j++) {
                occupied[i][j] = false;
            }
        }
        requestLayout();
    }

    /**
     * Find the target cell position with {@link CellContainer#searchCell(Point, int, int, int, int, boolean, boolean)}
     */
    public void findCell(@NonNull Point outLocation, int cellX, int cellY, int spanH, int spanV, boolean findFreeSpace) {
        searchCell(outLocation, cellX, cellY, spanH, spanV, findFreeSpace, false);
    }

    /**
     * Cells outside the grid are skipped, so a span running past the edge marks only existing
     * cells; e.g. cellX 3 with spanX 2 in four columns marks column 3 only.
     */
    public final void markOccupied(boolean occupy, @NonNull CellLayoutParams lp) {
        for (int i = lp.getCellX(); i < lp.getCellX() + lp.getSpanX(); i++) {
            for (int j = lp.getCellY(); j < lp.getCellY() + lp.getSpanY(); j++) {
                if (i < 0 || i >= occupied.length) {
                    continue;
                }
                if (j < 0 || j >= occupied[i].length) {
                    continue;
                }
                occupied[i][j] = occupy;
            }
        }
    }

    /**
     * Resolves the pixel position (cellX, cellY) to the cell under the center of a spanH x spanV item,
     * writing (-1, -1) to outLocation when no cell matches or the requested area is rejected.
     */
    public final void searchCell(Point outLocation, int cellX, int cellY, int spanH, int spanV, boolean findFreeSpace, boolean searchInSafeRect) {
        if (cellRects == null) {
            outLocation.set(-1, -1);
            return;
        }
        // Treats the position as the item's center and moves back half the extra span to the
        // center of its first cell; e.g. cellX 300, spanH 3, cellWidth 100 gives 200.
        float finalX = cellX - (spanH - 1) * cellWidth / 2f;
        float finalY = cellY - (spanV - 1) * cellHeight / 2f;
        int targetX = (int) finalX;
        int targetY = (int) finalY;
        // Bounds are inclusive and cells are tried column by column, so a point on a shared edge
        // resolves to the lower-index cell.
        for (int i = 0; i < cellSpanH; i++) {
            for (int j = 0; j < cellSpanV; j++) {
                Rect rect = cellRects[i][j];
                if (targetY >= rect.top && targetY <= rect.bottom) {
                    if (targetX >= rect.left && targetX <= rect.right) {

                        if (findFreeSpace) {
                            // The cell under the point must itself be free before the whole area
                            // is checked.
                            if (occupied[i][j]) {
                                outLocation.set(-1, -1);
                                return;
                            }

                            // shift the area back inside the grid when it reaches the last column or row
                            if (i + spanH - 1 >= cellSpanH - 1) {
                                // E.g. four columns, i = 3, spanH 2: 3 + 1 >= 3, so i becomes 2
                                // and the area covers columns 2 and 3; the shifted i and j are
                                // also what outLocation receives.
                                i = cellSpanH - 1 - spanH + 1;
                            }
                            if (j + spanV - 1 >= cellSpanV - 1) {
                                j = cellSpanV - 1 - spanV + 1;
                            }

                            // One occupied cell anywhere in the area fails the whole search; no
                            // other position is tried.
                            for (int l = i; l < i + spanH; l++) {
                                for (int m = j; m < j + spanV; m++) {
                                    if (occupied[l][m]) {
                                        outLocation.set(-1, -1);
                                        return;
                                    }
                                }
                            }
                        }

                        // A point inside the cell shrunk by 6 dp on each side is rejected, so only
                        // points within 6 dp of a cell edge return that cell.
                        if (searchInSafeRect) {
                            Rect safeRect = new Rect(rect);
                            int inset = ViewUtils2.dpToPx(6.0f);
                            safeRect.inset(inset, inset);
                            if (targetY >= safeRect.top && targetY <= safeRect.bottom) {
                                if (targetX >= safeRect.left && targetX <= safeRect.right) {
                                    outLocation.set(-1, -1);
                                    return;
                                }
                            }
                        }
                        outLocation.set(i, j);
                        return;
                    }
                }
            }
        }
        // No rectangle holds the point, e.g. it lies in the left or top padding or past the last
        // row.
        outLocation.set(-1, -1);
    }

    @Override
    public void addView(View child) {
        // A view still attached elsewhere is detached first; if that parent is a CellContainer,
        // its removeView override frees the cells there too.
        if (child.getParent() != null && child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }

        // Cells are marked before the view is attached; the child must carry CellLayoutParams.
        CellLayoutParams cellLp = (CellLayoutParams) child.getLayoutParams();
        markOccupied(true, cellLp);
        super.addView(child);
    }

    @NonNull
    public final List<View> getAllCells() {
        // A new list, so changing it does not add or remove children.
        List<View> result = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            result.add(getChildAt(i));
        }
        return result;
    }


    public final int getCellHeight() {
        return cellHeight;
    }

    public final int getCellSpanH() {
        return cellSpanH;
    }

    public final int getCellSpanV() {
        return cellSpanV;
    }

    public final int getCellWidth() {
        return cellWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);

        if (cellRects == null) {
            return;
        }

        // The hint needs the launcher activity to exist, its item option view to report the drag
        // past its threshold, and a cell to be set.
        LauncherActivity launcherActivity = LauncherActivity.Companion.getInstance();
        if (launcherActivity != null) {
            if (launcherActivity.getItemOptionView().getDragExceedThreshold()) {
                if (dragCell.x != -1 && dragCell.y != -1) {
                    drawDragHint(canvas, cellRects[dragCell.x][dragCell.y]);
                }
            }
        }

        // Lowers the overlay alpha by 10 per frame and keeps redrawing until it reaches zero; e.g.
        // 255 takes 26 frames.
        if (overlayPaint.getAlpha() != 0) {
            overlayPaint.setAlpha(Math.max(overlayPaint.getAlpha() - 10, 0));
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Get the desired children dimensions
        int widthSize = r - l - getPaddingLeft() - getPaddingRight();
        int heightSize = b - t - getPaddingTop() - getPaddingBottom();

        // Zero counts fall back to 1 so the divisions below never divide by zero; the grid then
        // has a single column or row.
        if (cellSpanH == 0) {
            cellSpanH = 1;
        }

        if (cellSpanV == 0) {
            cellSpanV = 1;
        }

        // Integer division drops the remainder; e.g. 1001 px over 4 columns gives 250 px cells and
        // leaves 1 px unused.
        cellWidth = widthSize / cellSpanH;
        cellHeight = heightSize / cellSpanV;

        buildCellRects(getPaddingLeft(),
                getPaddingTop(),
                widthSize - getPaddingRight(),
                heightSize - getPaddingBottom());

        int count = getChildCount();
        int cl, ct, cr, cb;
        if (cellRects == null) {
            return;
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();

            // Children are measured exactly to their span, so the WRAP_CONTENT in their params has
            // no effect; e.g. spanX 2 with 250 px cells gives 500 px.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(lp.getSpanX() * cellWidth,
                    MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(lp.getSpanY() * cellHeight,
                    MeasureSpec.EXACTLY);

            child.measure(childWidthSpec, childHeightSpec);

            // cellX and cellY must index inside the grid; nothing checks them here.
            Rect firstCellRect = cellRects[lp.getCellX()][lp.getCellY()];
            Rect lastCellRect = emptyRect;

            // The last covered cell is looked up only when the whole span fits; otherwise
            // lastCellRect stays the empty Rect.
            if (lp.getCellX() + lp.getSpanX() - 1 < cellSpanH &&
                    lp.getCellY() + lp.getSpanY() - 1 < cellSpanV) {
                lastCellRect = cellRects[lp.getCellX() + lp.getSpanX() - 1][lp.getCellY() + lp.getSpanY() - 1];
            }

            // Each axis that spans more than one cell runs from the first cell's edge to the last
            // cell's far edge; a one-cell axis uses the first cell's edges. Spans below 1 match no
            // branch, and such a child is not laid out.
            if (lp.getSpanX() == 1 && lp.getSpanY() == 1) {
                cl = firstCellRect.left;
                ct = firstCellRect.top;
                cr = firstCellRect.right;
                cb = firstCellRect.bottom;
                child.layout(cl, ct, cr, cb);
            } else if (lp.getSpanX() > 1 && lp.getSpanY() > 1) {
                cl = firstCellRect.left;
                ct = firstCellRect.top;
                cr = lastCellRect.right;
                cb = lastCellRect.bottom;
                child.layout(cl, ct, cr, cb);
            } else if (lp.getSpanX() > 1) {
                cl = firstCellRect.left;
                ct = firstCellRect.top;
                cr = lastCellRect.right;
                cb = firstCellRect.bottom;
                child.layout(cl, ct, cr, cb);
            } else if (lp.getSpanY() > 1) {
                cl = firstCellRect.left;
                ct = firstCellRect.top;
                cr = firstCellRect.right;
                cb = lastCellRect.bottom;
                child.layout(cl, ct, cr, cb);
            }
        }
    }

    @Override
    public void removeAllViews() {
        // ViewGroup.removeAllViews does not go through removeView, so the whole grid is cleared
        // here instead.
        clearOccupied();
        super.removeAllViews();
    }


    @Override
    public void removeView(View child) {
        // Frees the child's cells before detaching it; the child must carry CellLayoutParams.
        CellLayoutParams clp = (CellLayoutParams) child.getLayoutParams();
        markOccupied(false, clp);
        super.removeView(child);
    }

    /**
     * Holds the top-left cell (column, row) and how many columns and rows are covered;
     * CellContainer's layout ignores the width and height passed to the parent.
     */
    public final static class CellLayoutParams extends ViewGroup.LayoutParams {

        private int cellX;
        private int cellY;

        private int spanX;
        private int spanY;

        public CellLayoutParams(int width, int height, int cellX, int cellY, int spanX, int spanY) {
            super(width, height);
            this.cellX = cellX;
            this.cellY = cellY;
            this.spanX = spanX;
            this.spanY = spanY;
        }

        public final int getSpanX() {
            return spanX;
        }

        public final int getCellX() {
            return cellX;
        }

        public final int getCellY() {
            return cellY;
        }

        public final int getSpanY() {
            return spanY;
        }
    }

    public enum DragState {
        CurrentNotOccupied,
        OutOffRange,
        ItemViewNotFound,
        CurrentOccupied,
    }
}
