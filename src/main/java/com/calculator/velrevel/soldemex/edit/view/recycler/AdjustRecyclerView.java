/*
 * Fixes the scroll limits of LimitRecyclerView at adapter positions 4 and 7.
 */
package com.calculator.velrevel.soldemex.edit.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdjustRecyclerView extends LimitRecyclerView {

    public AdjustRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getStartPosition() {
        // Position 4 is also the item the parent class centers once on first attach.
        return 4;
    }

    @Override
    int getEndPosition() {
        return 7;
    }
}
