/*
 * Sets item offsets for a list that begins with adapter.headerCount full-width header rows
 * followed by a four-column card grid. Headers get horizontal margins and bottom spacing, and the
 * first item also gets top spacing. Grid cells share the row's spare width so that every gap
 * between cards is equal and the outer edges get none.
 */
package com.calculator.velrevel.browser.ui.link;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LinkItemDecoration extends RecyclerView.ItemDecoration {

  public final LinkAdapter adapter;

  public LinkItemDecoration(LinkAdapter adapter) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");

    this.adapter = adapter;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");

    int rvVerticalSpacing = view.getResources().getDimensionPixelOffset(2131165722);
    int adapterPosition = parent.getChildAdapterPosition(view);
    if (adapterPosition < adapter.headerCount) {
      int rvMarginHorizontal =
          view.getResources().getDimensionPixelOffset(2131165766);
      outRect.set(rvMarginHorizontal, 0, rvMarginHorizontal, rvVerticalSpacing);
      if (adapterPosition == 0) {
        outRect.set(
            outRect.left,
            rvVerticalSpacing,
            outRect.right,
            outRect.bottom
        );
      }
    } else {
      int cardWidth =
          view.getResources().getDimensionPixelOffset(2131165759);
      // Free width of the four-column row, split into twelfths.
      int unitLength =
          (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - cardWidth * 4) / 12;
      // Column index within the grid, counted from the first card after the headers.
      int modResult = (adapterPosition - adapter.headerCount) % 4;
      // Each column's left plus right offset totals 3 units, so every cell is cardWidth plus 3
      // units wide and four cells fill the row. Neighbouring offsets meet as 3+1, 2+2 and 1+3,
      // giving equal 4-unit gaps. With 1000 px of width inside the padding and 200 px cards, the
      // unit is 200/12 = 16 (the remainder is dropped), so each gap is 64 px.
      switch (modResult) {
        case 0: {
          outRect.set(
              0,
              0,
              unitLength * 3,
              rvVerticalSpacing
          );
          break;
        }

        case 1: {
          outRect.set(
              unitLength,
              0,
              unitLength * 2,
              rvVerticalSpacing
          );
          break;
        }

        case 2: {
          outRect.set(
              unitLength * 2,
              0,
              unitLength,
              rvVerticalSpacing
          );
          break;
        }

        case 3: {
          outRect.set(
              unitLength * 3,
              0,
              0,
              rvVerticalSpacing
          );
          break;
        }
      }

      // Without headers, the first four cards form the top row, so they take the top spacing that
      // the first header would otherwise get.
      if (adapterPosition / 4 == 0 && adapter.headerCount == 0) {
        outRect.set(
            outRect.left,
            rvVerticalSpacing,
            outRect.right,
            outRect.bottom
        );
      }
    }
  }
}
