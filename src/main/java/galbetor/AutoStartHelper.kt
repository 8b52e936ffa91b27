/*
 * Opens a settings page for managing auto-start or permissions, picked by the ROM type that
 * DeviceUtils2.getRomType() reports. If that fails, it opens the generic app settings page
 * instead. open() wraps openForManufacturer() in runCatching, so an exception from a launcher, a
 * null context, or the throw for an unmatched ROM type all lead to DeviceUtils2.openAppSettings
 * with the same request code.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.res.Resources

object AutoStartHelper {

    fun open(activity: ActivityStarter, requestCode: Int) {
        runCatching {
            openForManufacturer(activity, requestCode)
        }.onFailure {
            // Fall back when the vendor-specific page can't be opened.
            DeviceUtils2.openAppSettings(activity, requestCode)
        }
    }

    private fun openForManufacturer(activity: ActivityStarter, requestCode: Int) {
        val romType = DeviceUtils2.getRomType()
        // Throws when the context is null, which open() catches to take the fallback.
        activity.context!!
        // ROM types (RomDetector's codes) without a dedicated page throw here, so open() takes the
        // fallback.
        when (romType) {
            1 -> MeizuSecurityLauncher.start(activity, requestCode)
            3 -> SafeCenterLauncher.start(activity, requestCode)
            4 -> SettingsLauncher.start(activity, requestCode)
            5 -> MiuiChecker.start(activity, requestCode)
            7 -> LetvPermissionLauncher.start(activity, requestCode)
            9 -> SamsungDeviceCheck.INSTANCE.start(activity, requestCode)
            10 -> SonyCtaStarter.start(activity, requestCode)
            11 -> LockSettingsStarter.start(activity, requestCode)
            else -> throw Resources.NotFoundException()
        }
    }

}
