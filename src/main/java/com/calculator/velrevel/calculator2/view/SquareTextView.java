/*
 * Makes the text view square by passing whichever incoming measure spec has the smaller size as
 * both width and height.
 */
package com.calculator.velrevel.calculator2.view;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

public final class SquareTextView extends AppCompatTextView {
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = View.MeasureSpec.getSize(widthMeasureSpec) <= View.MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(min, min);
    }

    protected SquareTextView() {
        super(null);
    }
}
