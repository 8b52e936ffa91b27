/*
 * Normalizes x/(f+x) so that input 0 maps to 0 and input 1 maps to 1. For example, with focal
 * length 1, input 0.5 gives 0.333/0.5 = 0.667.
 */
package com.android.launcher3;

import android.animation.TimeInterpolator;

class ZInterpolator implements TimeInterpolator {
    private float focalLength;

    public ZInterpolator(float foc) {
        focalLength = foc;
    }

    @Override
    public float getInterpolation(float input) {
        return (1.0f - (focalLength / (focalLength + input))) / (1.0f - (focalLength / (focalLength + 1.0f)));
    }
}
