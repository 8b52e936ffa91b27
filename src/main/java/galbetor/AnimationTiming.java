/*
 * Checks whether an animation's play time in nanoseconds has reached its duration; a time exactly
 * equal counts as finished, and isAnimationFinished gives the same answer.
 */
package galbetor;

import androidx.compose.animation.core.Animation;

public abstract class AnimationTiming {

    public static boolean hasDurationElapsed(Animation animation, long playTimeNanos) {
        return playTimeNanos >= animation.getDurationNanos();
    }

    public static boolean isAnimationFinished(Animation animation, long playTimeNanos) {
        return hasDurationElapsed(animation, playTimeNanos);
    }
}
