package galbetor

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

// Chaining the empty Modifier leaves the original one unchanged.
fun then(modifier: Modifier, other: Modifier): Modifier =
    if (other === Modifier) modifier else CombinedModifier(modifier, other)

/**
 * Same as then. An empty other returns the same modifier instance.
 */
fun combine(modifier: Modifier, other: Modifier): Modifier =
    then(modifier, other)
