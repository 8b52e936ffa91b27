/*
 * Launches the Letv safe app's permission activity for this app, which is named in a packageName
 * extra, and detects Letv devices by manufacturer.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

object LetvPermissionPage : VendorPermissionPage() {
    override fun start(starter: PermissionHost, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("packageName", starter.packageName)
        intent.setComponent(
            ComponentName(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.PermissionAndApps"
            )
        )
        starter.startActivityForResult2(intent, requestCode)
    }

    /**
     * The manufacturer is stored uppercased, so a substring check for "LETV" matches regardless of
     * the original case.
     */
    val isLetvDevice: Boolean
        get() = PermissionUtils.getManufacturer().contains("LETV")
}
