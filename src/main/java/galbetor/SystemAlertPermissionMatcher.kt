/*
 * Matches a request only when it holds exactly one permission, SYSTEM_ALERT_WINDOW; context and
 * requestCode are ignored.
 */
package galbetor

import android.content.Context

object SystemAlertPermissionMatcher {
    @JvmStatic
    fun checkSystemAlertWindow(
        context: Context,
        permissions: Array<out String>,
        requestCode: Int
    ): Boolean {
        return permissions.size == 1 && permissions.contains(
            "android.permission." + "SYSTEM_ALERT" + "_WINDOW"
        )
    }
}
