package com.calculator.velrevel.calculator2.view;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

public final class SquareTextView extends AppCompatTextView {
    /**
     * Both sides are measured with the smaller of the two specs, so width and height share one
     * constraint.
     */
    protected void onMeasure(int i, int i2) {
        int min = View.MeasureSpec.getSize(i) <= View.MeasureSpec.getSize(i2) ? i : i2;
        super.onMeasure(min, min);
    }

    protected SquareTextView() {
        super(null);
    }
}
