/*
 * Measures a RecyclerView no taller than a fraction of the screen height, chosen once in the
 * constructor from the usedWhere styled attribute. A value of 1 gives three fifths of the screen,
 * and any other value gives half.
 */
package com.calculator.velrevel.applocker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 根据使用场景设置最大高度
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // When the attribute is absent the default 0 applies, so the view takes the half-height
        // branch.
        int usageType = a.getInt(R.styleable.MaxHeightRecyclerView_usedWhere, 0);
        
        if (usageType == 1) {
            // The multiply runs before the integer divide, so a 2400-pixel screen gives 2400 * 3 /
            // 5 = 1440.
            maxHeight = VelreVelApplication.appContext.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        } else {
            maxHeight = VelreVelApplication.appContext.getResources().getDisplayMetrics().heightPixels / 2;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // If the screen height is 0 or 1, maxHeight is 0 and the parent's own height spec is kept.
        if (maxHeight > 0) {
            // This replaces the parent's height constraint. AT_MOST still lets shorter content
            // wrap below the cap.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
