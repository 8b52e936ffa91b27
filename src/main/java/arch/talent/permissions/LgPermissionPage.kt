/*
 * Launches the LG settings access-lock summary activity with a MAIN action for this app and
 * detects LG devices.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

object LgPermissionPage : VendorPermissionPage() {
    override fun start(starter: PermissionHost, requestCode: Int) {
        val intent = Intent("android.intent.action.MAIN")
        intent.putExtra("packageName", starter.packageName)
        val comp = ComponentName(
            "com.android.settings",
            "com.android.settings.Settings\$AccessLockSummaryActivity"
        )
        intent.setComponent(comp)
        starter.startActivityForResult2(intent, requestCode)
    }

    /**
     * This uses exact equality rather than contains, so any manufacturer string longer than "LG"
     * does not match.
     */
    val isLgDevice: Boolean
        get() = PermissionUtils.getManufacturer() == "LG"
}
