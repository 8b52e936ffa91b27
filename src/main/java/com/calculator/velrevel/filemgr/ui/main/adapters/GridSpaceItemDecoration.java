/*
 * Sets item offsets for a grid-laid RecyclerView. Horizontal spacing is split by column so that
 * every gap between neighbouring columns is the full horizontal spacing, while the outer edges get
 * none; under RTL the split is mirrored. Every row gets the vertical spacing on top, and only
 * items in the last row get the bottom spacing. Row and column come from the adapter position,
 * which assumes each item spans exactly one column.
 */
package com.calculator.velrevel.filemgr.ui.main.adapters;

import galbetor.AppUiUtilsKt;
import galbetor.ReservedSlot80;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int verticalSpacing;
    private final int horizontalSpacing;
    private final int bottomSpacing;

    private final String tag;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.bottomSpacing = bottomSpacing;
        this.tag = "GridSpaceItemDecoration";
    }

    // bottomSpacing falls back to 0 when bit 8 of the mask is set
    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int bottomSpacing,
                                   int defaultsMask, ReservedSlot80 marker) {
        this(spanCount, verticalSpacing, horizontalSpacing, (defaultsMask & 8) != 0 ? 0 : bottomSpacing);
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);
        // Column is position modulo spanCount; with spanCount 3, position 7 falls in column 1.
        int column = position % spanCount;

        if (AppUiUtilsKt.isRtlEnabled()) {
            // With spanCount 3 and horizontalSpacing 30, columns get (left, right) of 0/20, 10/10
            // and 20/0, so each gap adds up to 30. Here the right and left sides are swapped for
            // RTL.
            outRect.right = column * horizontalSpacing / spanCount;
            outRect.left = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }

        // Covers rows after the first; the currentRow == 1 check below covers the first row, so
        // every row ends up with a top offset.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // With 7 items and spanCount 3, rowCount is 3. Position 6 gives currentRow ceil(7/3) = 3,
        // so only that item gets bottomSpacing.
        double rowCount = Math.ceil((double) adapter.getItemCount() / spanCount);
        double currentRow = Math.ceil((double) (parent.getChildAdapterPosition(view) + 1) / spanCount);

        if ((int) currentRow == 1) {
            outRect.top = verticalSpacing;
        }

        if (currentRow == rowCount) {
            outRect.bottom = bottomSpacing;
        }
    }
}
