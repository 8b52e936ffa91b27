/*
 * Drives swipe gestures on the notification list through ItemTouchHelper: getMovementFlags asks
 * the SwipeListener whether a row may move, onChildDraw fades the row while it is being swiped,
 * and onSwiped reports the swiped position back to the same listener. Drag flags are granted, but
 * onMove returns false, so no reorder is ever applied.
 */
package com.calculator.velrevel.hidenotify.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HideNotifyListTouchCallback extends ItemTouchHelper.Callback {

    public final HideNotifyListTouchCallback.SwipeListener listener;

    public HideNotifyListTouchCallback(HideNotifyListTouchCallback.SwipeListener mListener) {
        super();
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.listener = mListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Enabled rows get up/down drag and left/right swipe flags; disabled rows get zero flags,
        // so ItemTouchHelper ignores every gesture on them.
        return listener.isSwipeEnabled(viewHolder.getAdapterPosition()) ? ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // 1 is ItemTouchHelper's swipe action state, so only swipes change the row's alpha.
        if (actionState == 1) {
            float alpha = 1.0F;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int rvOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
                // In a vertical list, alpha falls with horizontal travel: a 270 px swipe on a 1080
                // px wide row gives 1 - 270/1080 = 0.75. Horizontal lists use vertical travel
                // against row height, and other layout managers keep full opacity.
                switch (rvOrientation) {
                    case 0:
                        alpha = 1.0F - Math.abs(dY) / (float) viewHolder.itemView.getHeight();
                        break;
                    case 1:
                        alpha = 1.0F - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                }
            }

            viewHolder.itemView.setAlpha(alpha);
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The position is read at swipe time and may be RecyclerView.NO_POSITION (-1) while the
        // adapter has a pending data update.
        this.listener.onSwipe(viewHolder.getAdapterPosition());
    }

    public interface SwipeListener {
        void onSwipe(int position);

        boolean isSwipeEnabled(int position);
    }
}
