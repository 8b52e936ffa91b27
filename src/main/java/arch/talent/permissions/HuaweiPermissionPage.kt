/*
 * Opens a Huawei system manager page and detects Huawei or Honor devices from the uppercased
 * manufacturer string. It also reads the EMUI version from a system property.
 */
package arch.talent.permissions

import android.content.ComponentName
import android.content.Intent
import app.arch.permissions.PermissionHost

object HuaweiPermissionPage : VendorPermissionPage() {

    /**
     * Keeps the text after the first underscore, so "X_9.1.0" gives "9.1.0". With no underscore,
     * indexOf returns -1, the start index becomes 0, and the whole value is kept.
     */
    val emuiVersion: String
        get() {
            try {
                val emui = PermissionUtils.getProperty("ro.build.version.emui")
                if (emui != null) {
                    val version: String = emui.substring(emui.indexOf("_") + 1)
                    return version
                }
                // A missing property is sent into the catch block, so the caller gets the "4.0"
                // fallback.
                throw NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()
                return "4.0"
            }
        }

    /**
     * Opens the Huawei system manager page for the current ROM
     */
    fun startSettings(starter: PermissionHost, requestCode: Int) {
        var intent: Intent = Intent()
        // Only a getRomName value of "3.1" targets the add-view monitor activity. Every other
        // value opens the notification management activity.
        if (PermissionUtils.getRomName() == "3.1") {
            intent.setComponent(
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
                )
            )
        } else {
            intent.setComponent(
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
                )
            )
        }
        starter.startActivityForResult2(intent, requestCode)
    }

    fun isHuaweiDevice(): Boolean {
        return PermissionUtils.getManufacturer().contains("HUAWEI") || PermissionUtils
            .getManufacturer().contains("HONOR")
    }
}
