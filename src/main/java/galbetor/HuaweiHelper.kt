/*
 * Detects Huawei or Honor devices from the upper-cased manufacturer string, reads an EMUI version
 * string from a system property, and launches a Huawei system-manager screen for a result.
 */
package galbetor

import android.content.ComponentName
import android.content.Intent

object HuaweiHelper : ActivityStarter() {
    /**
     * Substring checks, so any manufacturer string that contains either word counts.
     */
    val isHuawei: Boolean
        get() = manufacturerUpper.contains("HUAWEI")
            || manufacturerUpper.contains("HONOR")

    val emuiVersion: String?
        get() = try {
            val emuiVersion: String = getSystemProperty("ro.build.version.emui")!!
            val version: String =
                emuiVersion.substring(emuiVersion.indexOf("_") + 1)
            version
        } catch (e: Exception) {
            // A missing property fails the !! and lands here, giving "4.0".
            e.printStackTrace()
            "4.0"
        }

    fun openSettings(starter: PermissionAwareActivity, requestCode: Int) {
        val intent = Intent()
        val componentName: ComponentName
        componentName =
            if (romName == "3.1") {
                ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
            } else {
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
                )
            }
        intent.component = componentName
        // The outcome comes back to the starter under requestCode.
        starter.startActivityForRequest(intent, requestCode)
    }
}
