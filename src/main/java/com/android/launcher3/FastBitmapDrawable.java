package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An app icon bitmap as a drawable, drawn filtered into its bounds. It can be drawn brightened
 * (folder previews fade items toward white) or greyed out when its app is disabled.
 */
public class FastBitmapDrawable extends Drawable {

    public enum State {
        NORMAL,
        DISABLED
    }

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private State mState = State.NORMAL;
    /** 0 draws the bitmap as it is, 1 draws it fully white. */
    private float mBrightness;

    public FastBitmapDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawBitmap(mBitmap, null, bounds, mPaint);
    }

    public float getBrightness() {
        return mBrightness;
    }

    public void setBrightness(float brightness) {
        brightness = Math.max(0f, Math.min(1f, brightness));
        if (mBrightness != brightness) {
            mBrightness = brightness;
            updateFilter();
        }
    }

    public State getCurrentState() {
        return mState;
    }

    /** Returns whether the state changed. */
    public boolean setState(State state) {
        if (mState == state) {
            return false;
        }
        mState = state;
        updateFilter();
        return true;
    }

    private void updateFilter() {
        ColorMatrix matrix = new ColorMatrix();
        if (mState == State.DISABLED) {
            matrix.setSaturation(0f);
        }
        if (mBrightness > 0) {
            // Moves every channel the given share of the way toward white.
            float scale = 1f - mBrightness;
            float shift = 255f * mBrightness;
            ColorMatrix brighten = new ColorMatrix(new float[]{
                    scale, 0, 0, 0, shift,
                    0, scale, 0, 0, shift,
                    0, 0, scale, 0, shift,
                    0, 0, 0, 1, 0});
            matrix.postConcat(brighten);
        }
        mPaint.setColorFilter(mState == State.NORMAL && mBrightness == 0
                ? null : new ColorMatrixColorFilter(matrix));
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        mPaint.setFilterBitmap(filterBitmap);
        invalidateSelf();
    }
}
