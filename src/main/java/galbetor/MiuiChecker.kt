package galbetor

import app.arch.permissions.ActivityStarter
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * MIUI (Xiaomi) detection and its permission editor screen, for the permission hosts of
 * app.arch.permissions (MiuiPermissionHelper does the same for PermissionAwareActivity).
 */
object MiuiChecker : StartableAction() {

    /** A Xiaomi manufacturer, or failing that a MIUI version name property, counts as MIUI. */
    fun isMiuiDevice(): Boolean {
        if (DeviceUtils2.getManufacturer().contains("XIAOMI")) return true
        return !TextUtils.isEmpty(DeviceUtils2.getSystemProperty("ro.miui.ui.version.name"))
    }

    /** The MIUI version name without its leading "V" ("V12" gives "12"); "-1" when unknown. */
    fun getMiuiVersion(): String {
        val name = DeviceUtils2.getSystemProperty("ro.miui.ui.version.name") ?: return "-1"
        return try {
            name.substring(1)
        } catch (t: Throwable) {
            "-1"
        }
    }

    /**
     * MIUI 5 opens the app details page, 6 and 7 the MIUI permission editor; 8 and later the
     * editor with the security center as fallback. Older versions are not supported.
     */
    fun requestPermission(starter: ActivityStarter, requestCode: Int) {
        val version = DeviceUtils2.getRomVersionCode()
        val packageName = starter.packageName ?: throw NullPointerException()
        when (version) {
            5 -> starter.startActivityForResult(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", packageName, null)), requestCode
            )
            6, 7 -> openPermissionEditor(starter, packageName, requestCode)
            else -> {
                if (version < 8) throw UnsupportedOperationException()
                try {
                    openPermissionEditor(starter, packageName, requestCode)
                } catch (t: Throwable) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setPackage("com.miui.securitycenter")
                    intent.putExtra("extra_pkgname", packageName)
                    starter.startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    /** Version 8 and later use PermissionsEditorActivity, older ones AppPermissionsEditorActivity. */
    private fun openPermissionEditor(starter: ActivityStarter, packageName: String, requestCode: Int) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        if (DeviceUtils2.getRomVersionCode() >= 8) {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        } else {
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
        }
        intent.putExtra("extra_pkgname", packageName)
        starter.startActivityForResult(intent, requestCode)
    }
}
