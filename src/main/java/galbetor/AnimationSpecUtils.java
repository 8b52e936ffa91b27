/*
 * Static bridges for an animation spec: isInfinite reports false for any spec, delegateIsInfinite
 * returns the same result, and getEndVelocity hands its arguments unchanged to AnimationHelper.
 */
package galbetor;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class AnimationSpecUtils {
    public static boolean isInfinite(VectorizedFiniteAnimationSpec spec){
        return false;
    }

    public static AnimationVector getEndVelocity(VectorizedFiniteAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity){
        return AnimationHelper.getEndVelocity(spec,initialValue,targetValue,initialVelocity);
    }

    public static boolean delegateIsInfinite(VectorizedFiniteAnimationSpec spec){
        return isInfinite(spec);
    }
}
