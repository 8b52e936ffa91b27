package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.utils.DrivePreferences
import kotlinx.coroutines.delay

// 网络变化后的延迟处理（第二处，逻辑同 netChangeDelayedRestore）
suspend fun netChangeDelayedRestoreSecond() {
    delay(2000L)
    if (DriveManager.syncState == 0) {
        val manager = DriveManager
        manager.startBackupJob()
        val needNetworkRestore =
                DrivePreferences.getAccountBoolean("need_network_restore")
        if (needNetworkRestore) {
            // The flag is reset before restoring, so the request is consumed even if
            // resumeRestore does nothing.
            DrivePreferences.putAccountBoolean("need_network_restore", false)
            manager.resumeRestore()
        }
    }
}
