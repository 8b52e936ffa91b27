/*
 * A FrameLayout whose child removal ends pending view transitions and animations, so removed
 * children leave at once without animation.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RemoveFrameLayout extends FrameLayout {
    public RemoveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoveFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void removeChildSafely(View child) {
        // Ends any disappearing transition for the child first, so the removal is not deferred by
        // a transition still holding it.
        this.endViewTransition(child);
        if (child != null) {
            child.clearAnimation();
        }
        this.clearAnimation();
        this.removeView(child);
    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        // Forces animate to false, so detached children are removed immediately.
        super.removeDetachedView(child, false);
    }
}
