/*
 * Wraps Compose FloatAnimationSpec calls in a helper class and two extension functions. Each
 * extension creates a new helper on every call, and the helper holds no state. getVelocityAt gives
 * the end velocity of the animation described by the start value, target value and initial
 * velocity.
 */
package galbetor

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

class FloatAnimationHelper {
    fun getVelocity(
        spec: FloatAnimationSpec,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Gets the total duration first, so that the next line reads the velocity at the final
        // instant.
        val durationNanos = spec.getDurationNanos(initialValue, targetValue, initialVelocity)
        return spec.getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity)
    }

    fun <V : AnimationVector> vectorize(spec: FloatAnimationSpec, converter: TwoWayConverter<Float, V>): VectorizedAnimationSpec<V> {
        return spec.vectorize(converter)
    }

    fun <V : AnimationVector> createVectorized(spec: FloatAnimationSpec, converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> {
        return VectorizedFloatAnimationSpec(spec)
    }
}

/**
 * 获取浮点数动画结束时的速度
 */
fun FloatAnimationSpec.getVelocityAt(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
): Float = FloatAnimationHelper().getVelocity(this, initialValue, targetValue, initialVelocity)

fun <V : AnimationVector> FloatAnimationSpec.vectorizeFloat(converter: TwoWayConverter<Float, V>): VectorizedFloatAnimationSpec<V> =
    FloatAnimationHelper().createVectorized(this, converter)
