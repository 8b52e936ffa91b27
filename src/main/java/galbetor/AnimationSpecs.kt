/*
 * Extension helpers on duration-based vectorized animation specs: the total duration is computed
 * here, while value sampling and the infinite check are passed to AnimationHelper and
 * AnimationSpecUtils.
 */
package galbetor

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/**
 * The result depends only on delayMillis and durationMillis, so a 100 ms delay and a 300 ms
 * duration give 400,000,000 ns.
 */
internal fun VectorizedDurationBasedAnimationSpec.getDurationNanos(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
) = (delayMillis + durationMillis) * 1_000_000L

internal fun VectorizedDurationBasedAnimationSpec.durationNanosOf(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): Long = getDurationNanos(initialValue, targetValue, initialVelocity)

internal fun VectorizedDurationBasedAnimationSpec.getValueAtTime(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector
): AnimationVector =
    AnimationHelper.valueAt(this, initialValue, targetValue, initialVelocity)

internal fun VectorizedDurationBasedAnimationSpec.isInfinite() =
    AnimationSpecUtils.isInfinite(this)
