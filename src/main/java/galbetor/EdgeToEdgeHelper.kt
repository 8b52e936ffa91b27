package galbetor

import android.view.View

/** Edge-to-edge set-up of a screen's root view: content stays above the navigation bar. */
object EdgeToEdgeHelper {
    @JvmStatic
    fun applyInsets(root: View) = ViewUtils.adjustForInsets(root)
}
