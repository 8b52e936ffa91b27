/*
 * Opens system screens by explicit component with startActivityForResult, passing the caller's
 * request code through. start also sends the caller's package name as the "packageName" extra, and
 * the two methods target different packages. Neither method catches ActivityNotFoundException when
 * the component is absent. isOppoDevice matches a manufacturer prefix case-sensitively.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

object SafeCenterLauncher : StartableAction() {
    override fun start(context: ActivityStarter, requestCode: Int) {
        val intent = Intent().apply {
            putExtra("packageName", context.packageName)
            component = ComponentName(
                "com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"
            )
        }
        context.startActivityForResult(intent, requestCode)
    }

    fun isOppoDevice(): Boolean = DeviceUtils2.getManufacturer().startsWith("OPPO")

    fun openFloatWindowList(context: ActivityStarter, requestCode: Int) {
        val intent = Intent().apply {
            component = ComponentName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"
            )
        }
        context.startActivityForResult(intent, requestCode)
    }
}
