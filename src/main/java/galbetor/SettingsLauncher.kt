/*
 * Opens a settings screen for a result through an ActivityStarter. The plain start targets a fixed
 * component in a third-party package. For overlay permission it tries the system overlay settings
 * first and falls back to that same package. It also reports whether the manufacturer string
 * contains either of two substrings.
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

/**
 * Launches system settings destinations.
 *
 * 启动系统设置页面的工具类。
 */
object SettingsLauncher : StartableAction() {

    override fun start(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent("android.intent.action.MAIN")
        intent.putExtra("packageName", starter.packageName)
        intent.component = ComponentName(
            "com.qihoo360.mobilesafe",
            "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"
        )
        starter.startActivityForResult(intent, requestCode)
    }

    /**
     * Launches overlay or 360 protection settings based on device capability.
     *
     * 根据设备能力启动悬浮窗或360保护设置。
     */
    fun launchOverlaySettings(starter: ActivityStarter, requestCode: Int) {
        val intent = Intent()
        intent.setClassName("com.android.settings", "com.android.settings.Settings\$OverlaySettingsActivity")
        // Throws NullPointerException when the starter has no context, before any intent is tried.
        val context = starter.context!!
        if (DeviceUtils2.canResolveIntent(intent, context)) {
            starter.startActivityForResult(intent, requestCode)
            return
        }

        // Reuses the same intent and only swaps its component, so the second lookup needs no new
        // object.
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity")
        if (DeviceUtils2.canResolveIntent(intent, context)) {
            starter.startActivityForResult(intent, requestCode)
            return
        }

        // Reached only when neither component resolves, so callers must catch this.
        throw UnsupportedOperationException("not find match intent")
    }

    /**
     * Checks whether the manufacturer is QiKu or 360.
     *
     * 判断设备厂商是否为 QiKU 或 360。
     */
    fun isQikuOrQihoo(): Boolean {
        return DeviceUtils2.getManufacturer().contains("QiKU") || DeviceUtils2.getManufacturer().contains("360")
    }
}
