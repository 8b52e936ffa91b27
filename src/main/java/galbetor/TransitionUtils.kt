/*
 * Compose transition helpers that test whether a Transition.Segment runs from a given initial
 * state to a given target state; matchesTransition simply delegates to isTransitionTo.
 */
package galbetor

import androidx.compose.animation.core.Transition

abstract class TransitionUtils {

    companion object {
        @JvmStatic
        fun <S> matchesTransition(segment: Transition.Segment<S>, initial: S, target: S): Boolean {
            return isTransitionTo(segment, initial, target)
        }

        @JvmStatic
        fun <S> isTransitionTo(
            segment: Transition.Segment<S>,
            initial: S,
            target: S
        ): Boolean {
            // Both states must match with ==; a segment from A to B does not match initial B,
            // target A.
            return initial == segment.initialState && target == segment.targetState
        }
    }

}
