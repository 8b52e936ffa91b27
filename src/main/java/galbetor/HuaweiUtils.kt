package galbetor

import android.content.ComponentName
import android.content.Intent

object HuaweiUtils : RomHelper() {
    /**
     * 判断是否是华为手机
     */
    override fun isHuawei(): Boolean {
        // Case-sensitive match on either manufacturer string.
        return DeviceUtils.getManufacturer().contains("HUAWEI")
                || DeviceUtils.getManufacturer().contains("HONOR")
    }

    override fun getEmuiVersion(): String {
        return try {
            // Keeps the text after the first "_", e.g. "EmotionUI_9.1.0" gives "9.1.0". A missing
            // property throws via !! and falls back to "4.0".
            val emuiVersion = DeviceUtils.getSystemProperty("ro.build.version.emui")!!
            emuiVersion.substring(emuiVersion.indexOf("_") + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            "4.0"
        }
    }

    override fun openSettings(starter: BaseActivity, reqCode: Int) {
        val intent = Intent()
        // ROM version "3.1" opens a different system manager screen.
        if (DeviceUtils.getRomVersion() == "3.1") {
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
        starter.safedkStartActivityForResult(intent, reqCode)
    }
}
