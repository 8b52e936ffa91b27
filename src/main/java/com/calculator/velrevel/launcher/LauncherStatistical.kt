/*
 * Reports launcher analytics: an app-lock-open event, and on each home view a background job that
 * sends a one-time first-open event with SD card status, then a launcher-open event with VPN state
 * and, if app lock is active, the locked-app count.
 */
package com.calculator.velrevel.launcher

import galbetor.AnalyticsManager
import galbetor.LockSettings
import galbetor.RtlUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.data.AppLockRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LauncherStatistical {
    private val homeStore = HomeStore()

    // 进入APP锁统计
    fun reportAppLockOpen() {
        AnalyticsManager.report("applock_open")
    }

    // 主页展示统计
    fun openHomePv() {
        // Each call launches a fresh coroutine on Dispatchers.IO, so it returns before anything is
        // reported.
        MainScope().launch(Dispatchers.IO) {
            if (homeStore.isFirstOpen()) {
                // Marked before reporting, so later calls skip this branch.
                homeStore.markFirstOpenDone()
                AnalyticsManager.reportWithParams(
                    "first_open_home_pv",
                    hashMapOf("has_sdcard" to RtlUtils.hasSdcard(VelreVelApplication.appContext()).toString())
                )
            }
            val params = hashMapOf<String, String>()
            with(LockSettings) {
                // Without both conditions the event carries only vpn.
                if (isAppLockEnabled() && isPasswordSet()) {
                    val dao = AppLockRepository.getInstance(VelreVelApplication.appContext())
                    params["applock_count"] = dao.getLockedApps().size.toString()
                }
            }
            params["vpn"] = RtlUtils.isVpnConnected().toString()
            AnalyticsManager.reportWithParams("app_open_launcher", params)
        }
    }

}
