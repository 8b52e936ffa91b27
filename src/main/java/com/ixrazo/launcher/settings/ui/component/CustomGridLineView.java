package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Settings preview of the home screen that can show the cell grid over itself. The page
 * transitions turn the grid on while a preview page moves and off again when it ends.
 */
public class CustomGridLineView extends View {
    private static final int COLUMNS = 4;
    private static final int ROWS = 5;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showGrid;

    public CustomGridLineView(Context context) {
        this(context, null);
    }

    public CustomGridLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setShowGrid(boolean showGrid) {
        if (this.showGrid != showGrid) {
            this.showGrid = showGrid;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showGrid) {
            return;
        }
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        for (int i = 1; i < COLUMNS; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, getHeight(), gridPaint);
        }
        for (int i = 1; i < ROWS; i++) {
            canvas.drawLine(0, cellHeight * i, getWidth(), cellHeight * i, gridPaint);
        }
    }
}
