/*
 * Fixes the start and end item positions this LimitRecyclerView reports at 4 and 38. The
 * constructor only hands the context and XML attributes to the base class.
 */
package com.calculator.velrevel.soldemex.edit.view.recycler;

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
        return 38;
    }
}
