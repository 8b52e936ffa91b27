/*
 * Opens permission screens for one vendor's devices, always launching through the ActivityStarter
 * so results return under the caller's request code. The start method targets a fixed vendor
 * activity and passes the caller's package name as an extra. The startOverlaySettings method tries
 * the system overlay settings activity first and falls back to the vendor activity.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.ActivityStarter

object QihooSafeStarter : VendorPermissionPage() {

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.putExtra("packageName", starter.packageName)
        intent.component = ComponentName("com.qihoo360.mobilesafe",
                "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
        starter.startActivityForResult(intent, requestCode)
    }

    fun startOverlaySettings(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        intent.setClassName("com.android.settings", "com.android.settings.Settings\$OverlaySettingsActivity")
        // The double-bang throws a NullPointerException when the starter has no context.
        val context = starter.context!!
        if (PermissionUtils.canResolveIntent(intent, context)) {
            starter.startActivityForResult(intent, requestCode)
        } else {
            intent.setClassName("com.qihoo360.mobilesafe",
                    "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
            if (PermissionUtils.canResolveIntent(intent, context)) {
                starter.startActivityForResult(intent, requestCode)
            } else {
                // Reached only when neither class resolves, so callers of this method must handle
                // the exception.
                throw  UnsupportedOperationException("not find match intent")
            }
        }
    }

    /**
     * Case-sensitive substring checks, so a manufacturer string containing either value matches.
     */
    fun isQihooDevice(): Boolean = PermissionUtils.getManufacturer().contains("QiKU")
            || PermissionUtils.getManufacturer().contains("360")
}
