/*
 * Sets LimitRecyclerView's bounds to items 4 and 38 (42 - 4). On release, the list springs back if
 * item 4 sits right of screen center or item 38 sits left of it.
 */
package com.calculator.velrevel.soldemex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FilterRecyclerView extends LimitRecyclerView {

    public FilterRecyclerView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getStartPosition() {
        return 4;
    }

    @Override
    public int getEndPosition() {
        return 42 - 4;
    }
}
