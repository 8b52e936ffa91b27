package com.android.launcher3;

import android.animation.TimeInterpolator;

/**
 * Decelerates along 1 - base^(-t), stretched so that t = 1 gives 1; drift adds a linear part
 * (drift * t) to the curve.
 */
public class LogDecelerateInterpolator implements TimeInterpolator {
    private final int mBase;
    private final int mDrift;
    private final float mLogScale;

    public LogDecelerateInterpolator(int base, int drift) {
        mBase = base;
        mDrift = drift;
        mLogScale = 1f / computeLog(1, mBase, mDrift);
    }

    static float computeLog(float t, int base, int drift) {
        return (float) -Math.pow(base, -t) + 1 + (drift * t);
    }

    @Override
    public float getInterpolation(float t) {
        return computeLog(t, mBase, mDrift) * mLogScale;
    }
}
