/*
 * Opens Oppo security-centre pages: the permission manager with this app's package name, or the
 * floating-window list. It also detects Oppo devices by manufacturer.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

object OppoPermissionPage : VendorPermissionPage() {
    override fun start(starter: PermissionHost, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("packageName", starter.packageName)
        intent.setComponent(
            ComponentName(
                "com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"
            )
        )
        starter.startActivityForResult2(intent, requestCode)
    }

    /**
     * This targets the com.coloros.safecenter package rather than com.color.safecenter, and it
     * passes no package-name extra.
     */
    fun startFloatWindowSettings(starter: PermissionHost, requestCode: Int) {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"
            )
        )
        starter.startActivityForResult2(intent, requestCode)
    }

    val isOppoDevice: Boolean
        get() = PermissionUtils.getManufacturer().contains("OPPO")
}
