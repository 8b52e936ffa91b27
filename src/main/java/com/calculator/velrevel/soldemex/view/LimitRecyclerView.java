/*
 * Keeps a list from being dragged past its bounds. Subclasses name a start and an end adapter
 * position, and when a touch is released the view smooth-scrolls back so neither item lies beyond
 * the center of the screen. Separately, the first attach of the item at position 4 posts a
 * CenterScrollRunnable for it. Both paths do nothing special until a LayoutManager is set.
 */
package com.calculator.velrevel.soldemex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import shared.app.android.photo.utils.ScreenUtils;
import shared.app.android.photo.widget.CenterScrollRunnable;

public abstract class LimitRecyclerView extends RecyclerView {

    public LimitRecyclerView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While true, attaching the item at position 4 posts no further centering runnable.
     */
    public boolean initialScrollDone = false;

    // Centers the item at position 4 once, when it is first attached.
    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);

        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return;
        }

        // findViewByPosition returns null until position 4 is laid out, so this waits for the
        // attach of that exact view.
        View firstItem = lm.findViewByPosition(4);
        if (firstItem == null) {
            return;
        }

        if (child != firstItem) {
            return;
        }

        if (initialScrollDone) {
            return;
        }

        // Posting runs the centering after the current attach and layout work instead of in the
        // middle of it.
        child.post(new CenterScrollRunnable(this, child));
    }

    // On release, scrolls back so that the start or end item is not passed beyond the screen center.
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return super.onTouchEvent(e);
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {

            @Nullable
            View startView = lm.findViewByPosition(getStartPosition());
            @Nullable
            View endView = lm.findViewByPosition(getEndPosition());

            if (startView != null) {
                // This is the left edge the item would have if centered. For a 1080 px screen and
                // a 200 px item it is 440; at x = 500 the list scrolls 60 px so the item lands
                // there.
                float startX = (ScreenUtils.getScreenWidth() - startView.getWidth()) / 2F;
                float x = startView.getX();

                if (startX <= x) {
                    smoothScrollBy((int) (x - startX), 0);
                    // Consuming the release keeps the base class from also handling it, so no
                    // fling competes with the correcting scroll.
                    return true;
                }
            }

            if (endView != null) {
                float endX = (ScreenUtils.getScreenWidth() - endView.getWidth()) / 2F;
                float x = endView.getX();

                if (endX >= x) {
                    // Here x - endX is zero or negative, so the list scrolls back toward the start
                    // until the end item is centered.
                    smoothScrollBy((int) (x - endX), 0);
                    return true;
                }
            }

        }

        return super.onTouchEvent(e);
    }

    abstract public int getStartPosition();

    abstract public int getEndPosition();
}
