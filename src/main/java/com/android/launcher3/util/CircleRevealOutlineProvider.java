package com.android.launcher3.util;

/**
 * A circle around (centerX, centerY) whose radius goes from startRadius to endRadius: the folder
 * preview opens and closes its folder with it.
 */
public class CircleRevealOutlineProvider extends RevealOutlineAnimation {
    private final int mCenterX;
    private final int mCenterY;
    private final float mRadius0;
    private final float mRadius1;

    public CircleRevealOutlineProvider(int centerX, int centerY, float startRadius, float endRadius) {
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius0 = startRadius;
        mRadius1 = endRadius;
    }

    @Override
    public boolean shouldRemoveElevationDuringAnimation() {
        return true;
    }

    @Override
    public void setProgress(float progress) {
        mOutlineRadius = (1 - progress) * mRadius0 + progress * mRadius1;
        mOutline.left = (int) (mCenterX - mOutlineRadius);
        mOutline.top = (int) (mCenterY - mOutlineRadius);
        mOutline.right = (int) (mCenterX + mOutlineRadius);
        mOutline.bottom = (int) (mCenterY + mOutlineRadius);
    }
}
