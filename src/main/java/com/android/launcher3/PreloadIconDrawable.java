package com.android.launcher3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The icon of an app that is still being installed: the app's icon, faded, inside a ring that
 * fills with the install progress (the drawable's level, 0 to 100).
 */
public class PreloadIconDrawable extends Drawable {
    private static final int MAX_LEVEL = 100;

    /** The app's own icon, drawn inside the ring. */
    public final Drawable mIcon;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    private int mAlpha = 255;

    public PreloadIconDrawable(Drawable icon, int ringColor) {
        mIcon = icon;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(ringColor);
        setBounds(icon.getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        float stroke = Math.max(1f, bounds.width() / 16f);
        mRingPaint.setStrokeWidth(stroke);
        mRingRect.set(bounds);
        mRingRect.inset(stroke / 2, stroke / 2);
        int inset = (int) (stroke * 2);
        mIcon.setBounds(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean done = getLevel() >= MAX_LEVEL;
        mIcon.setAlpha(done ? mAlpha : mAlpha * 128 / 255);
        mIcon.draw(canvas);
        if (!done) {
            canvas.drawArc(mRingRect, -90, 360f * getLevel() / MAX_LEVEL, false, mRingPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mIcon.setAlpha(alpha);
        mRingPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mIcon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIcon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mIcon.getIntrinsicHeight();
    }
}
