/*
 * Item decoration that adds space at list edges. A linear list gets 16 dp above the first item and
 * a bottom gap under the last; a grid gets a bottom gap under every item in its last row. The gap
 * is the constructor's spacing, or a dimension resource when spacing is zero.
 */
package com.calculator.velrevel.views;

import galbetor.DimensionUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 添加给定的间距效果~
 */
public final class BaseAddItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public BaseAddItemDecoration() {
        this(0);
    }

    public BaseAddItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Zero means no explicit spacing, so a gap of exactly 0 can't be requested; it falls back
        // to the resource dimension.
        int defaultOffset = spacing == 0 ? view.getResources().getDimensionPixelOffset(2131165834) : spacing;
        // The position is made one-based so it compares directly with item counts. A view without
        // an adapter position gives -1 + 1 = 0, which matches neither edge in a non-empty list.
        int position = parent.getChildAdapterPosition(view) + 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded here for the
        // grid branch to be reached.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            // 处理线性布局
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null) {
                // 最后一个
                if (position == adapter.getItemCount()) {
                    outRect.bottom = defaultOffset;
                }
                // 第一个
                if (position == 1) {
                    outRect.top = DimensionUtils.dpToPxInt(16);
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            // 处理Grid布局
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // Compares row numbers found by ceiling division. With 10 items in 3 spans the last
            // row is ceil(10/3) = 4, so position 10 gets the gap while position 9 (row 3) does
            // not.
            if (adapter != null && Math.ceil((double) adapter.getItemCount() / ((GridLayoutManager) layoutManager).getSpanCount()) == Math.ceil((double) position / ((GridLayoutManager) layoutManager).getSpanCount())) {
                outRect.bottom = defaultOffset;
            }
        }
    }
}
