/*
 * Recycler view that updates a load-more flag on downward scrolls when it has a linear layout
 * manager, and drops its adapter when detached from the window.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.ads.R;

public final class LoadMoreRecyclerView extends RecyclerView {
    private boolean loadMoreTriggered;

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the recyclerViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the view holds no adapter and shows nothing until one is set again.
        setAdapter(null);
    }

    // 传入的监听器不会被保存
    public final void setLoadMoreListener(@NonNull OnLoadMoreListener loadMoreListener) {

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager lm = getLayoutManager();
        LinearLayoutManager linearLayout = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
        // Only downward scrolls (positive dy) are checked. Grid managers qualify too, since they
        // extend LinearLayoutManager.
        if (linearLayout != null && dy > 0) {
            int lastVisiblePosition = linearLayout.findLastVisibleItemPosition();
            int count = linearLayout.getItemCount();
            // 滑到最后一项，或距离末尾超过 15 项时置为 true，否则重置
            if (lastVisiblePosition == count - 1 || lastVisiblePosition < count - 16) {
                loadMoreTriggered = true;
            } else {
                if (loadMoreTriggered) {
                    loadMoreTriggered = false;
                }
            }
        }
    }

    public interface OnLoadMoreListener {}
}
