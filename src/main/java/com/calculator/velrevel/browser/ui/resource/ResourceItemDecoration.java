/*
 * Groups the resource rows by type: a row whose type differs from the row above it starts a group
 * and gets a header band above it showing the type's name, and each row gets a divider gap below
 * it. getItemOffsets reserves this space and onDrawOver paints into it, and both decide where a
 * group starts through isGroupStart, which reads neighbouring entries from
 * ResourceAdapter.getItem. Sizes and paints come from the BaseItemDecoration getters.
 */
package com.calculator.velrevel.browser.ui.resource;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.browser.data.ResourceEntity;
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration;

public final class ResourceItemDecoration extends BaseItemDecoration<ResourceAdapter> {

  protected ResourceItemDecoration() {
    super(null);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    int pos = parent.getChildAdapterPosition(view);
    ResourceAdapter adapter = (ResourceAdapter) parent.getAdapter();
    if (isGroupStart(pos, adapter)) {
      // The header band's height is the getHorizontalPadding value, used here as vertical space
      // above the row.
      outRect.top = getHorizontalPadding();
    }
    // Every row, the last one included, gets room below it for the divider.
    outRect.bottom = getDividerHeight();
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    super.onDrawOver(c, parent, state);
    int childCount = parent.getChildCount();
    ResourceAdapter adapter = (ResourceAdapter) parent.getAdapter();
    Paint.FontMetrics fontMetrics = getTextPaint().getFontMetrics();
    // Full height of a line of text, from the font's top extent to its bottom extent.
    float textHeight = fontMetrics.bottom - fontMetrics.top;
    for (int i = 0; i < childCount; i++) {
      View childAt = parent.getChildAt(i);
      int pos = parent.getChildAdapterPosition(childAt);
      int bottom = childAt.getBottom();
      int top = childAt.getTop();
      if (isGroupStart(pos, adapter)) {
        // Fills the band reserved above the row in getItemOffsets, from top minus the padding down
        // to the row's top.
        c.drawRect(0.0f, top - getHorizontalPadding(), c.getWidth(), top,
            getBackgroundPaint());
        ResourceEntity entity;
        ResourceEnum type;
        String label;
        // Falls back to the label "::" if the adapter is missing or the entity or its type is
        // null.
        if (adapter == null || (entity = adapter.getItem(pos)) == null || (type = entity.getType()) == null || (label = type.name()) == null) {
          label = "::";
        }
        // Centres the text vertically in the band: with padding 40, text height 20, a row top of
        // 100 and a font top of -16, top2 is 20 - 10 = 10 and the baseline is (100 - 40) + 10 + 16
        // = 86, so the text spans 70 to 90 inside the band from 60 to 100.
        float top2 = (getHorizontalPadding() / 2f) - textHeight / 2;
        float itemY = ((childAt.getTop() - getHorizontalPadding()) + top2) - fontMetrics.top;
        c.drawText(label, getStrokeWidth(), itemY, getTextPaint());
      }
      // No divider is drawn below the last visible child.
      if (i != childCount - 1) {
        c.drawLine(0.0f, bottom, parent.getWidth(), bottom, getDividerPaint());
      }
    }
  }

  /**
   * A null adapter means no row starts a group, and position 0 always starts one; the other rows
   * start a group when their type is a different enum constant from the previous row's.
   */
  public boolean isGroupStart(int pos, ResourceAdapter adapter) {
    if (adapter == null) return false;
    if (pos == 0) return true;
    ResourceEntity entity = adapter.getItem(pos);
    ResourceEntity preEntity = adapter.getItem(pos - 1);
    return entity.getType() != preEntity.getType();
  }
}
