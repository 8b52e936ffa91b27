/*
 * Spaces the link grid: header rows get 6dp side insets and a 36dp bottom margin, with a 36dp top
 * margin on the very first one. Grid items get a 36dp bottom margin and left and right offsets
 * chosen by their column in a four-column layout. When there are no headers, the first row of
 * items also gets the 36dp top margin.
 */
package com.renrafen.velrevel.browser.ui.link;

import galbetor.DensityUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinkItemDecoration extends RecyclerView.ItemDecoration {

    private final LinkAdapter adapter;

    public LinkItemDecoration(LinkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int margin = DensityUtils.dpToPxInt(36);
        int position = parent.getChildAdapterPosition(view);

        // header项
        if (position < adapter.getHeaderCount()) {
            int itemGap = DensityUtils.dpToPxInt(6);
            outRect.set(itemGap, 0, itemGap, margin);
            // 第一个header
            if (position == 0) {
                outRect.set(outRect.left, margin, outRect.right, outRect.bottom);
            }
        } else {
            int spanCount = 4;
            int itemWidth = DensityUtils.dpToPxInt(64);
            // Splits the width left over after four 64dp cells into twelve equal gaps, using
            // integer division. For example, 1080px, no padding and 192px cells leave 312px, so
            // itemGap is 26.
            int itemGap = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() -
                    spanCount * itemWidth) / (spanCount * 3);
            // 按所在列分配左右间距
            int column = (position - adapter.getHeaderCount()) % spanCount;
            // Each column's left plus right offset totals three gaps (0+78, 26+52, 52+26, 78+0
            // with itemGap 26), so every cell keeps the same width. Neighbouring columns always
            // sit four gaps apart, since 78+26, 52+52 and 26+78 each equal 104.
            switch (column) {
                case 0:
                    outRect.set(0, 0, itemGap * (spanCount - 1), margin);
                    break;
                case 1:
                    outRect.set(itemGap, 0, itemGap * (spanCount - 2), margin);
                    break;
                case 2:
                    outRect.set(itemGap * (spanCount - 2), 0, itemGap * (spanCount - 3), margin);
                    break;
                case 3:
                    outRect.set(itemGap * (spanCount - 1), 0, itemGap * (spanCount - 4), margin);
                    break;
                default:
                    break;
            }
            // 没有header时,第一行加上边距
            if (position / spanCount == 0 && adapter.getHeaderCount() == 0) {
                outRect.set(outRect.left, margin, outRect.right, outRect.bottom);
            }
        }
    }
}
