/*
 * Chains two curves. The input first passes through InverseZInterpolator(0.35), then through
 * DecelerateInterpolator(3), which computes 1 - (1 - t)^6. For example, an intermediate t of 0.5
 * yields about 0.984.
 */
package com.android.launcher3;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

class ZoomInInterpolator implements TimeInterpolator {
    private final InverseZInterpolator inverseZInterpolator = new InverseZInterpolator(.35f);
    private final DecelerateInterpolator decelerate = new DecelerateInterpolator(3.0f);

    @Override
    public float getInterpolation(float input) {
        return decelerate.getInterpolation(inverseZInterpolator.getInterpolation(input));
    }
}
