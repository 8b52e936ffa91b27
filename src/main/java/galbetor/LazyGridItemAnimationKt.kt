/*
 * Passes a call with default arguments on to LazyGridItemScope.animateItemPlacement for one grid
 * item's modifier.
 */
package galbetor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

// Bit 0 of the mask selects the default spring instead of the given spec.
@OptIn(ExperimentalFoundationApi::class)
fun animateItemPlacementWithDefaults(
    scope: LazyGridItemScope,
    modifier: Modifier,
    animationSpec: FiniteAnimationSpec<IntOffset>?,
    mask: Int,
    marker: Any?
): Modifier {
    // Any non-null marker is rejected with UnsupportedOperationException before the modifier is
    // used.
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateItemPlacement")
    }
    return with(scope) {
        modifier.animateItemPlacement(
            if (mask and 1 != 0) {
                // The default is a medium-low-stiffness spring that settles within
                // IntOffset.VisibilityThreshold.
                spring(
                    stiffness = Spring.StiffnessMediumLow,
                    visibilityThreshold = IntOffset.VisibilityThreshold
                )
            } else {
                // When the mask bit is clear, a null spec throws NullPointerException here; mask 0
                // needs a real spec, while mask 1 ignores it.
                animationSpec!!
            }
        )
    }
}
