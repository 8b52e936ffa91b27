/*
 * Adds a 9 dp gap above the first row and a 9 dp gap below the last row of a three-column grid,
 * with no vertical gap between other rows.
 */
package com.calculator.velrevel.wallpaper.home;

import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent, RecyclerView.State state) {

    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
    // The column count is fixed here rather than read from the layout manager. Example: 7 items
    // give rowCount 3, and position 6 falls in row 2, the last row.
    int spanCount = 3;
    int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
    int row = parent.getChildLayoutPosition(view) / spanCount;
    if (row == 0) {
      outRect.top = DimensionUtils.dpToPxInt(9);
    } else if (row == rowCount - 1) {
      outRect.top = 0;
      outRect.bottom = DimensionUtils.dpToPxInt(9);
    } else {
      outRect.top = 0;
      outRect.bottom = 0;
    }
  }
}
