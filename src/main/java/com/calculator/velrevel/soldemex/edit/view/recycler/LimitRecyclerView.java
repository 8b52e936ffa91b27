/*
 * Keeps a horizontal list from being left scrolled past its start or end item. On finger release
 * it scrolls the start or end position, given by the subclass, back to the screen center, and it
 * centers position 4 once on first attach. Centering uses the screen width, not the view's width.
 */
package com.calculator.velrevel.soldemex.edit.view.recycler;

import galbetor.AppUtils2;
import galbetor.ImageUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LimitRecyclerView extends RecyclerView {
    /**
     * Set when the posted centering scroll runs and never reset.
     */
    private boolean hasAutoScrolled = false;

    abstract int getStartPosition();

    abstract int getEndPosition();

    public LimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        LayoutManager layoutManager = getLayoutManager();
        // Center the item at position 4 once, when it is first attached
        if (layoutManager != null && child == layoutManager.findViewByPosition(4) && !hasAutoScrolled) {
            // Posting delays reading getX and getWidth until the child has been laid out.
            child.post(() -> {
                // Example: screen 1080, child width 200 and x 700 give a target of 440, so it
                // scrolls by 260.
                smoothScrollBy((int) (child.getX() - (ImageUtils.getScreenWidth() - child.getWidth()) / 2), 0);
                hasAutoScrolled = true;
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return super.onTouchEvent(event);
        }
        // Only the release is handled here. Down and move events scroll as usual.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // On release, pull the start or end item back to the center if scrolled past it
        View leftView = lm.findViewByPosition(getStartPosition());
        View rightView = lm.findViewByPosition(getEndPosition());
        // findViewByPosition returns null for an item that is not laid out, so only a visible item
        // is checked.
        if (leftView != null) {
            float leftTarget = (ImageUtils.getScreenWidth() - leftView.getWidth()) / 2f;
            float leftViewX = leftView.getX();
            // In left-to-right layout, a start item at or right of center means the list is pulled
            // past it. Example: target 440 and x 500 scroll by 60. Right-to-left reverses the
            // comparison.
            if (AppUtils2.isRtlSupported() ? leftTarget > leftViewX : leftTarget <= leftViewX) {
                smoothScrollBy((int) (leftViewX - leftTarget), 0);
                // Returning without calling super skips RecyclerView's own release handling, so no
                // fling starts and the end item goes unchecked.
                return true;
            }
        }
        if (rightView != null) {
            float rightTarget = (ImageUtils.getScreenWidth() - rightView.getWidth()) / 2f;
            float rightViewX = rightView.getX();
            // Mirrors the start check for the end item.
            if (AppUtils2.isRtlSupported() ? rightTarget < rightViewX : rightTarget >= rightViewX) {
                smoothScrollBy((int) (rightViewX - rightTarget), 0);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
