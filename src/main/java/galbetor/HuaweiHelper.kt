package galbetor

import android.content.ComponentName
import android.content.Intent

object HuaweiHelper : ActivityStarter() {
    override val isHuawei: Boolean
        get() = DeviceRomUtils.getManufacturer().contains("HUAWEI")
            || DeviceRomUtils.getManufacturer().contains("HONOR")

    override val emuiVersion: String?
        get() = try {
            val emuiVersion: String = DeviceRomUtils.getSystemProperty("ro.build.version.emui")!!
            val version: String =
                emuiVersion.substring(emuiVersion.indexOf("_") + 1)
            version
        } catch (e: Exception) {
            e.printStackTrace()
            "4.0"
        }

    override fun openSettings(starter: PermissionAwareActivity, requestCode: Int) {
        val intent = Intent()
        val componentName: ComponentName
        componentName =
            if (DeviceRomUtils.getRomName() == "3.1") {
                ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")
            } else {
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.notificationmanager.ui.NotificationManagmentActivity"
                )
            }
        intent.component = componentName
        starter.startActivityForRequest(intent, requestCode)
    }
}
