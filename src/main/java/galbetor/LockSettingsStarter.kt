/*
 * Launches a settings activity by explicit component for result under the caller's requestCode;
 * isLgDevice is true only when the manufacturer string is exactly "LG".
 */
package galbetor

import app.arch.permissions.ActivityStarter
import android.content.ComponentName
import android.content.Intent

/**
 * 打开系统锁屏权限设置界面的启动项。
 */
object LockSettingsStarter : StartableAction() {

    // 打开系统权限设置界面
    override fun start(
        starter: ActivityStarter,
        requestCode: Int
    ) {
        val intent = Intent("android.intent.action.MAIN")
        // The settings screen receives the caller's package under the "packageName" extra.
        intent.putExtra("packageName", starter.packageName)
        intent.component = ComponentName(
            "com.android.settings",
            "com.android.settings.Settings\$AccessLockSummaryActivity"
        )
        starter.startActivityForResult(intent, requestCode)
    }

    /**
     * @return 设备厂商是否为 LG
     */
    val isLgDevice: Boolean
        get() = DeviceUtils2.getManufacturer() == "LG"
}
