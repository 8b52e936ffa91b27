/*
 * Holds at 0 for the first two thirds of the animation, then rises linearly to 1.
 */
package galbetor;

import android.animation.TimeInterpolator;

public final class LateStartInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float interpolator) {
        float t = interpolator * 3;
        return t < 2 ? 0.0f : t - 2;
    }
}
