package com.calculator.velrevel.soldemex.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.calculator.velrevel.R;

/**
 * Horizontal wheel of short lines that scrolls with touch and reports its offset as a value.
 */
public class HorizontalProgressWheelView extends View {

    /**
     * Center line color.
     */
    private int middleLineColor;
    /**
     * Spacing between lines.
     */
    private int lineSpacing;
    /**
     * Line width.
     */
    private int lineWidth;
    /**
     * Line height.
     */
    private int lineHeight;
    /**
     * Paint for the scale lines.
     */
    private Paint linePaint;
    /**
     * Middle line paint.
     */
    private Paint midLinePaint;
    /**
     * Whether is scrolling.
     */
    private boolean scrolling;
    /**
     * Whether the left extreme is reached, which blocks scrolling to the right.
     */
    private boolean leftExtremes = false;
    /**
     * Whether the right extreme is reached, which blocks scrolling to the left.
     */
    private boolean rightExtremes = false;
    /**
     * Scrolling listener.
     */
    private ScrollingListener scrollListener;
    /**
     * Last touch x position.
     */
    private float lastTouchX;
    /**
     * Scroll offset.
     */
    private float scrollOffset;

    public interface ScrollingListener {
        /**
         * Value callback.
         * @param value the value to set currently.
         */
        void onValueChanged(int value);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        middleLineColor = ContextCompat.getColor(getContext(), R.color.progressWheelMidLineColor);
        lineWidth = getContext().getResources().getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_1dp);
        lineHeight = getContext().getResources().getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_16dp);
        lineSpacing = getContext().getResources().getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_7dp);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.progressWheelLineColor));

        // Copies linePaint, so the middle paint keeps its anti-alias flag and stroke style.
        midLinePaint = new Paint(linePaint);
        midLinePaint.setColor(middleLineColor);
        midLinePaint.setStrokeCap(Paint.Cap.ROUND);
        midLinePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp));
    }

    /**
     * Scrolling by actual distance accuracy.
     * @param event MotionEvent in onTouchEvent.
     * @param distance given distance to scroll.
     */
    private void scrollByDistance(MotionEvent event, float distance) {
        // The offset moves opposite to the finger: dragging right by 12 lowers it by 12.
        scrollOffset -= distance;
        postInvalidate();
        // Later moves measure from here, so each MOVE applies only its new delta.
        lastTouchX = event.getX();
        if (scrollListener != null) {
            // Ten offset units per value, truncated toward zero: 37 gives 3 and -25 gives -2.
            int index = (int) (scrollOffset / 10);
            scrollListener.onValueChanged(index);
        }
    }

    private final Rect mDrawingRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw line
        canvas.getClipBounds(mDrawingRect);
        int width = mDrawingRect.width();
        int totalWidth = lineWidth + lineSpacing;
        // Integer division draws only whole line periods, e.g. width 100 with period 8 gives 12
        // lines.
        int availableWidth = width / totalWidth;
        // Java % keeps the sign of scrollOffset, so the shift stays within one period either way:
        // 20 with period 8 gives 4, -20 gives -4.
        float offsetWidth = scrollOffset % totalWidth;

        for (int i = 0; i < availableWidth; i++) {
            float x = -offsetWidth + mDrawingRect.left + (lineWidth + lineSpacing) * i;
            canvas.drawLine(x, mDrawingRect.centerY() - lineHeight / 4f, -offsetWidth + mDrawingRect.left + (lineWidth + lineSpacing) * i,
                    mDrawingRect.centerY() + lineHeight / 4f, linePaint);
        }
        canvas.drawLine(mDrawingRect.centerX(), mDrawingRect.centerY() - lineHeight / 2f, mDrawingRect.centerX(),
                mDrawingRect.centerY() + lineHeight / 2f, midLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchX;
                // Zero moves and moves toward a reached extreme are swallowed without updating
                // lastTouchX, so a blocked drag must come back past that point before scrolling
                // resumes.
                if ((distance > 0 && leftExtremes) || (distance < 0 && rightExtremes) || distance == 0) {
                    return true;
                }
                if (!scrolling) {
                    scrolling = true;
                }
                // Any accepted move clears both extremes; the owner has to set them again.
                rightExtremes = leftExtremes = false;
                scrollByDistance(event, distance);
                break;
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) {
                    scrolling = false;
                }
            default:break;
        }
        // To be handleable, must return true.
        return true;
    }

    /**
     * Current scrolling position.
     */
    public void setCurrentValue(int currentValue) {
        // Inverse of the index in scrollByDistance; it neither redraws nor calls the listener.
        scrollOffset = currentValue * 10;
    }

    public void setLeftExtremes(boolean leftExtremes) {
        this.leftExtremes = leftExtremes;
    }

    /**
     * Set action on middle line color.
     * @param middleLineColor the line color to set
     */
    public void setMiddleLineColor(@ColorInt int middleLineColor) {
        this.middleLineColor = middleLineColor;
        midLinePaint.setColor(middleLineColor);
        invalidate();
    }

    public void setRightExtremes(boolean rightExtremes) {
        this.rightExtremes = rightExtremes;
    }

    /**
     * Set scroll callback action on listening.
     * @param scrollListener given listener.
     */
    public void setScrollingListener(ScrollingListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
