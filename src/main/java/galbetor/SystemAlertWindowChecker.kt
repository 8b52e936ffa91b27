/*
 * Returns true only when a permission request holds exactly one entry, SYSTEM_ALERT_WINDOW.
 */
package galbetor

import android.Manifest
import android.content.Context

object SystemAlertWindowChecker : (Context, Array<String>, Int) -> Boolean {
    override fun invoke(
        context: Context,
        permissions: Array<String>,
        requestCode: Int
    ): Boolean {
        // Combined or empty requests fail: [SYSTEM_ALERT_WINDOW, CAMERA] has size 2, so the result
        // is false.
        return permissions.size == 1 && permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
    }
}
