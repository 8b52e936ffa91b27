package com.calculator.velrevel.calculator2.view;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquareImageView extends AppCompatImageView {
    private PaintFlagsDrawFilter drawFilter;

    @Override
    protected void onDraw(Canvas canvas) {
        // A null draw filter leaves the default paint flags in effect.
        if (canvas != null) {
            canvas.setDrawFilter(drawFilter);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec with the smaller size is used for both dimensions, so width and height are
        // measured from the same spec.
        int minSize = MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(minSize, minSize);
    }

    protected SquareImageView() {
        super(null);
    }
}
