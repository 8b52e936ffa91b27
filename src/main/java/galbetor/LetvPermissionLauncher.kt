package galbetor

import android.content.ComponentName
import android.content.Intent

/**
 * Letv permission settings launcher.
 */
object LetvPermissionLauncher : StartableAction() {

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        // The target settings screen gets this app's package name under the "packageName" extra.
        intent.putExtra("packageName", starter.getPackageName())
        intent.setComponent(
            ComponentName(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.PermissionAndApps"
            )
        )
        // The outcome returns under requestCode so the caller can match it.
        starter.startForResult(intent, requestCode)
    }

    /**
     * Check if device is a Letv device.
     */
    override fun isLetvDevice(): Boolean =
        DeviceInfo.getManufacturer().contains("LETV")
}
