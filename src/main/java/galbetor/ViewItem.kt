/*
 * Wraps a view with a padding flag. Two items are equal when they hold equal views and the same
 * flag, and hashCode combines both values consistently.
 */
package galbetor

import android.view.View

class ViewItem(
    override val view: View,
    enabled: Boolean,
) : ViewSizeProvider {
    override val includesPadding = enabled

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ViewItem &&
                view == other.view &&
                includesPadding == other.includesPadding)
    }

    override fun hashCode(): Int {
        return 31 * view.hashCode() + includesPadding.hashCode()
    }
}
