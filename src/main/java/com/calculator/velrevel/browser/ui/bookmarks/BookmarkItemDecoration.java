/*
 * Divider decoration for the bookmark list that reserves space under every row and draws a
 * full-width line at the bottom of each visible row except the last one on screen.
 */
package com.calculator.velrevel.browser.ui.bookmarks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.browser.ui.base.BaseItemDecoration;

public final class BookmarkItemDecoration
    extends BaseItemDecoration<BookmarkAdapter> {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    // Every row, the last included, gets the divider height below it; only the bottom edge is set.
    outRect.bottom = this.getDividerHeight();
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.onDrawOver(c, parent, state);
    int childCount = parent.getChildCount();

    for(int i = 0; i < childCount; ++i) {
      View child = parent.getChildAt(i);
      int bottom = child.getBottom();
      // This skips the last attached child, not the last adapter item: with three rows on screen,
      // lines go under the first two only.
      if (i != childCount - 1) {
        float y = (float)bottom;
        c.drawLine(0.0F, y, (float)parent.getWidth(), y, this.getDividerPaint());
      }
    }

  }

  public BookmarkItemDecoration(Context mContext) {
    super(mContext);
    Intrinsics.checkNotNullParameter(mContext, "mContext");
  }
}
