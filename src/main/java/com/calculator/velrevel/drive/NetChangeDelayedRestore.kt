package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.utils.DrivePreferences
import kotlinx.coroutines.delay

// 网络变化后延迟 2 秒：状态为 0 时继续备份，并按需执行恢复
suspend fun netChangeDelayedRestore() {
    // State is read only after the 2000 ms wait; nothing runs unless it is 0.
    delay(2000L)
    if (DriveManager.syncState == 0) {
        val manager = DriveManager
        manager.startBackupJob()
        val needNetworkRestore =
                DrivePreferences.getAccountBoolean("need_network_restore")
        if (needNetworkRestore) {
            // The flag is cleared before resumeRestore, so one stored request restores at most
            // once here.
            DrivePreferences.putAccountBoolean("need_network_restore", false)
            manager.resumeRestore()
        }
    }
}
