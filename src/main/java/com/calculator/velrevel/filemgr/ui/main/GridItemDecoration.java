/*
 * Sets per-item offsets in a grid RecyclerView. Horizontal spacing depends on the column, with
 * edgeSpacing on the outer side of the first and last columns, mirrored for RTL. Vertical spacing
 * depends on the row. Column and row are derived from the layout position and spanCount, so items
 * are expected to fill rows in order, one span each.
 */
package com.calculator.velrevel.filemgr.ui.main;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int edgeSpacing;
    private final int spacing;
    private final int spanCount;
    private final int verticalSpacing;

    public GridItemDecoration(int edgeSpacing, int spacing, int verticalSpacing, int spanCount, boolean includeEdge) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    /**
     * edgeSpacing uses getDimensionPixelSize, which rounds and keeps a nonzero dimension at least
     * 1px. The two spacings use getDimensionPixelOffset, which truncates.
     */
    public GridItemDecoration(Context context, @DimenRes int edgeSpacingRes, @DimenRes int spacingRes, @DimenRes int vSpacingRes, int spanCount, boolean includeEdge) {
        this(context.getResources().getDimensionPixelSize(edgeSpacingRes),
                context.getResources().getDimensionPixelOffset(spacingRes),
                context.getResources().getDimensionPixelOffset(vSpacingRes), spanCount, includeEdge);
    }

    public GridItemDecoration(Context context, int edgeSpacingRes, int spacingRes, int vSpacingRes, int spanCount, boolean includeEdge, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 0x10 of mask replaces spanCount with 2 and bit 0x20 replaces includeEdge with false;
        // other bits are ignored.
        this(context, edgeSpacingRes, spacingRes, vSpacingRes, (mask & 0x10) != 0 ? 2 : spanCount, (mask & 0x20) != 0 ? false : includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int itemPosition = parent.getChildLayoutPosition(view);
        // spanCount must be at least 1, since it divides. For example, with spanCount 3, position
        // 5 is column 2, the last column, so in LTR it gets left = spacing and right =
        // edgeSpacing.
        int column = itemPosition % spanCount;

        // With spanCount 1 every item takes this branch, so the single column gets edgeSpacing
        // only on its start side.
        if (column == 0) {
            if (AppUiUtilsKt.isRtlEnabled()) {
                outRect.left = spacing;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = edgeSpacing;
                outRect.right = spacing;
            }
        } else if (column == spanCount - 1) {
            if (AppUiUtilsKt.isRtlEnabled()) {
                outRect.left = edgeSpacing;
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
                outRect.right = edgeSpacing;
            }
        } else {
            outRect.right = spacing;
            outRect.left = spacing;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        // Ceiling division: 7 items over 3 spans give 2 + 1 = 3 rows. With no adapter, itemCount
        // and rows are 0, so the last-row branch cannot match.
        int rows = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        int viewPos = parent.getChildLayoutPosition(view) / spanCount;

        // The first-row check comes first, so in a one-row grid that row gets bottom 0 rather than
        // the last-row spacing.
        if (viewPos == 0) {
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
        } else if (viewPos == rows - 1) {
            outRect.top = verticalSpacing;
            // includeEdge swaps the plain vertical spacing below the last row for the
            // filemgr_main_file_bottom_space dimension.
            outRect.bottom = includeEdge ? view.getResources().getDimensionPixelOffset(R.dimen.filemgr_main_file_bottom_space) : verticalSpacing;
        } else {
            outRect.top = verticalSpacing;
            outRect.bottom = 0;
        }
    }
}
