/*
 * Caps a RecyclerView's height at a fraction of the screen height chosen by a styled attribute;
 * the constructor fixes the cap once and onMeasure enforces it on every layout pass.
 */
package com.calculator.hideu.applocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.hideu.R;

/**
 * @Description: 设置最大的高度
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Only value 1 selects three fifths; any other value, including the default 0, selects
        // half. On a 2000-pixel-tall screen that is 1200 or 1000 pixels.
        int maxHeightRatio = array.getInt(0, 0);
        if (maxHeightRatio == 1) {
            maxHeight = VelreVelApplication.appContext.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        } else {
            maxHeight = VelreVelApplication.appContext.getResources().getDisplayMetrics().heightPixels / 2;
        }
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightMeasureSpec = heightSpec;
        if (maxHeight > 0) {
            // The parent's height spec is replaced outright with AT_MOST, so the list wraps its
            // content but never exceeds the cap, even when the parent offers an exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
