/*
 * Opens the permission and apps screen of the com.letv.android.letvsafe package for the caller's
 * app and returns the result through the starter's request code. It also offers a case-sensitive
 * check for "LETV" in the reported manufacturer name.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

/**
 * Letv permission settings launcher.
 */
object LetvPermissionLauncher : StartableAction() {

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        // Passes the caller's package name under the "packageName" key, and the explicit component
        // below fixes which activity receives it.
        intent.putExtra("packageName", starter.packageName)
        intent.setComponent(
            ComponentName(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.PermissionAndApps"
            )
        )
        starter.startActivityForResult(intent, requestCode)
    }

    /**
     * Check if device is a Letv device.
     */
    fun isLetvDevice(): Boolean =
        DeviceUtils2.getManufacturer().contains("LETV")
}
