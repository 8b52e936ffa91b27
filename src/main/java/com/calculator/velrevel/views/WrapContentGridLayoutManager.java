/*
 * A GridLayoutManager whose child layout pass catches any exception thrown by the base layout and
 * prints its stack trace instead of letting it reach RecyclerView. The constructors pass span
 * count, orientation and reverse flag straight to the base class.
 */
package com.calculator.velrevel.views;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // Default-argument constructor: bits in mask select the defaults for orientation and reverseLayout.
    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 sets both bits, so orientation becomes 1 and reverseLayout becomes
        // false whatever was passed.
        this(context, spanCount, (mask & 4) != 0 ? 1 : orientation, (mask & 8) != 0 ? false : reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception here ends this layout pass early, leaving the children as far as the
            // base class got.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
