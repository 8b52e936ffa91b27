/*
 * Declares a controller with an isShowing flag, a clickAdd action on an activity's views with a
 * drag-dismiss option, and hideMaskNow. Both actions take a completion callback that defaults to a
 * no-op.
 */
package galbetor

import android.app.Activity
import android.view.View

interface ClickAdController {
    val isShowing: Boolean

    fun clickAdd(
        activity: Activity,
        targetView: View,
        screen: View,
        fakeStatusBar: View,
        dragDismiss: Boolean,
        onComplete: () -> kotlin.Unit = {},
    )

    fun hideMaskNow(activity: Activity, targetView: View, screen: View, onComplete: () -> kotlin.Unit = {})
}
