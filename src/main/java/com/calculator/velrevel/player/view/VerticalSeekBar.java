/*
 * Seek bar drawn and touched vertically by swapping width and height during measuring and layout
 * and rotating the canvas before the standard drawing. Touch positions are turned straight into
 * progress, with the top of the view as maximum.
 */
package com.calculator.velrevel.player.view;

import galbetor.AppUtils2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rotate the view to 90 degree, while showing.
     */
    @Override
    protected void onDraw(Canvas c) {
        // The RTL branch rotates clockwise around the top-right corner and shifts right by the
        // width. The other branch rotates counterclockwise around the origin and shifts by the
        // height, so the rotated track lands inside the bounds.
        if (AppUtils2.isRtlSupported()) {
            c.rotate(90f, getWidth(), 0f);
            c.translate(getWidth(), 0f);
        } else {
            c.rotate(-90f);
            c.translate(-getHeight(), 0f);
        }

        super.onDraw(c);
    }

    /**
     * Swapping height and width.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped before measuring, and the result is swapped back, so the bar's
        // length becomes the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing swapped sizes makes the superclass lay out the track along the rotated axis.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_MOVE) {
            // The Y position is inverted so that the top gives the maximum: max 100, height 400
            // and y 100 give 100 - 25 = 75.
            setProgressAndThumb(getMax() - (int) (getMax() * event.getY() / getHeight()));
            getProgress();
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        // Returns true for every event, including actions ignored above, so all touches are
        // consumed here.
        return true;
    }

    public synchronized void setProgressAndThumb(int value) {
        setProgress(getMax() - (getMax() - value));
        // Re-runs size handling so the thumb is placed again for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

}
