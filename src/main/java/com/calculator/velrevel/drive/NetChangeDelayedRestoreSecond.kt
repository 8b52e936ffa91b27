package com.calculator.velrevel.drive

import galbetor.DriveSharedPrefs
import kotlinx.coroutines.delay

// 网络变化后的延迟处理（第二处，逻辑同 netChangeDelayedRestore）
suspend fun netChangeDelayedRestoreSecond() {
    delay(2000L)
    if (DriveManager.getBackupState() == 0) {
        val manager = DriveManager
        manager.launchContinueBackupFrom()
        val needNetworkRestore =
                DriveSharedPrefs.getBooleanForAccount("need_network_restore")
        if (needNetworkRestore) {
            // The flag is reset before restoring, so the request is consumed even if
            // restoreIfNeeded does nothing.
            DriveSharedPrefs.putBooleanForAccount("need_network_restore", false)
            manager.restoreIfNeeded()
        }
    }
}
