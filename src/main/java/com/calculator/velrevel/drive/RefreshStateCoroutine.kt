/*
 * Chooses one notifier to report backup state and calls it on the main thread, testing conditions
 * in a fixed order and stopping at the first match. Nothing is reported without storage
 * permission, and the logged-out notifier runs when no valid account exists. While the backup
 * state is positive, state-2 records, the network-restore flag or any upload or download count
 * come first. Next come state-4 records or the retry flag, then upload or download counts alone,
 * and otherwise the complete notifier.
 */
package com.calculator.velrevel.drive

import galbetor.BackupRepository
import galbetor.DriveSharedPrefs
import galbetor.LockPrefs
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

private suspend fun refreshStateCoroutine() {
    val context = VelreVelApplication.Companion.context
    if (!LockPrefs.hasStoragePermission(context)) {
        return
    }
    val account = GoogleLoginHelper.getValidAccount(context) ?: run {
        // 未登录状态
        withContext(Dispatchers.Main) {
            refreshStateCompleteNotifierAlt()
        }
        return
    }

    if (DriveManager.getBackupState() > 0) {
        // 查询状态为 2 的备份记录
        val backupingFile = BackupRepository.getInstance()
            .getBackupsByType(2, account.id!!)

        // 检查是否需要恢复网络备份
        if (!backupingFile.isNullOrEmpty()
            || DriveSharedPrefs.getBooleanForAccount("need_network_restore")
            || DriveManager.getUploadDone() > 0
            || DriveManager.getDownloadDone() > 0
        ) {
            withContext(Dispatchers.Main) {
                refreshStateCheckedNotifier()
            }
            return
        }
    }

    // 查询状态为 4 的备份记录（待恢复项）
    val restoreFiles = BackupRepository.getInstance()
        .getBackupsByType(4, account.id!!)
    if (!restoreFiles.isNullOrEmpty() || DriveSharedPrefs.getBooleanForAccount("need_retry_restore")) {
        // The reported count adds the stored retry count to the number of state-4 records, so 3
        // stored plus 2 records gives 5.
        var restoreCount = DriveSharedPrefs.getIntForAccount("retry_restore_count")
        if (!restoreFiles.isNullOrEmpty()) {
            restoreCount += restoreFiles.size
        }
        withContext(Dispatchers.Main) {
            refreshStateCountNotifier(Ref.IntRef().apply { element = restoreCount })
        }
        return
    }

    if (DriveManager.getUploadDone() > 0 || DriveManager.getDownloadDone() > 0) {
        withContext(Dispatchers.Main) {
            refreshStateSizeNotifier()
        }
        return
    }

    withContext(Dispatchers.Main) {
        refreshStateCompleteNotifier()
    }
}
