/*
 * Reads device and system properties to detect Huawei or Honor phones and the EMUI version. It
 * uses that version to choose which system manager screen the settings intent targets. The screen
 * is started through the caller's ActivityStarter so that the result comes back under the request
 * code.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

object HuaweiUtils : StartableAction() {
    /**
     * 判断是否是华为手机
     */
    fun isHuawei(): Boolean {
        // This is a case-sensitive substring match, so the manufacturer string must contain the
        // uppercase form.
        return DeviceUtils2.getManufacturer().contains("HUAWEI")
                || DeviceUtils2.getManufacturer().contains("HONOR")
    }

    fun getEmuiVersion(): String {
        return try {
            // A missing property makes !! throw, which the catch turns into "4.0".
            val emuiVersion = DeviceUtils2.getSystemProperty("ro.build.version.emui")!!
            // Keeps the text after the first underscore, so "X_3.1" gives "3.1". With no
            // underscore, indexOf returns -1, so the whole string is kept.
            emuiVersion.substring(emuiVersion.indexOf("_") + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            "4.0"
        }
    }

    /**
     * Any version other than exactly "3.1", including the "4.0" fallback, opens the notification
     * manager screen.
     */
    fun openSettings(starter: ActivityStarter, reqCode: Int) {
        val intent = Intent()
        // EMUI "3.1" opens a different system manager screen.
        if (getEmuiVersion() == "3.1") {
            val huaweiComponent = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
            )
            intent.component = huaweiComponent
        } else {
            val huaweiComponent = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
            )
            intent.component = huaweiComponent
        }
        starter.startActivityForResult(intent, reqCode)
    }
}
