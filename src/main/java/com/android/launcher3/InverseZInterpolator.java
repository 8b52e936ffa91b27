package com.android.launcher3;

import android.animation.TimeInterpolator;

/**
 * ZInterpolator's curve mirrored: slow at first, fast at the end (1 - z(1 - t)). Maps 0 to 0 and
 * 1 to 1.
 */
class InverseZInterpolator implements TimeInterpolator {
    private final ZInterpolator zInterpolator;

    public InverseZInterpolator(float foc) {
        zInterpolator = new ZInterpolator(foc);
    }

    @Override
    public float getInterpolation(float input) {
        return 1 - zInterpolator.getInterpolation(1 - input);
    }
}
