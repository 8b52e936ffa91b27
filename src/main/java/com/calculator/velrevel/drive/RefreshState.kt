/*
 * Works out which single backup or restore step to resume when the drive state is refreshed:
 * refreshing the account, resuming an interrupted restore, retrying restores, reporting progress
 * or finishing. Each branch switches to the IO dispatcher for its one call and then returns, so at
 * most one of them runs. Nothing happens at all while the account is not ready.
 */
package com.calculator.velrevel.drive

import galbetor.BackupDataSource
import galbetor.LogStorage
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.drive.utils.DrivePrefs
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新备份状态
 */
internal suspend fun DriveManager.refreshState() {
    val context = VelreVelApplication.instance
    if (!LogStorage.isAccountReady(context)) return
    val account = GoogleLoginHelper.lastAccount(context)
    // Without a last signed-in account, only the account state is refreshed.
    if (account == null) {
        withContext(Dispatchers.IO) {
            refreshAccountState()
        }
        return
    }

    // A positive backupState means a backup or restore was under way, so this branch first checks
    // whether that work must be resumed.
    if (backupState > 0) {
        // 正在备份或还原
        val list = BackupDataSource.create(context).queryBackupList(
            2,
            account.id!!
        )
        // Any one condition is enough to resume. For example, an empty list with backupCurrent at
        // 1 still resumes.
        if (!list.isNullOrEmpty() || DrivePrefs.getBoolean("need_network_restore") ||
            backupCurrent > 0 || restoreCurrent > 0
        ) {
            // 重启还原数据
            withContext(Dispatchers.IO) {
                retryPendingRestore()
            }
            return
        }
    }
    val list = BackupDataSource.create(context).queryBackupList(
        4,
        account.id!!
    )
    if (!list.isNullOrEmpty() || DrivePrefs.getBoolean("need_retry_restore")) {
        // 重试还原
        val count = Ref.IntRef()
        count.element = DrivePrefs.getInt("retry_restore_count")
        if (!list.isNullOrEmpty()) count.element += list.size
        withContext(Dispatchers.IO) {
            retryRestoreCount(count)
        }
        return
    }
    // Progress sums both jobs, so backup 3 of 10 and restore 1 of 4 report 4 of 14.
    if (backupCurrent > 0 || restoreCurrent > 0) {
        withContext(Dispatchers.IO) {
            listeners.forEach {
                it.onProgress(
                    backupCurrent + restoreCurrent,
                    backupTotal + restoreTotal
                )
            }
        }
    } else {
        withContext(Dispatchers.IO) {
            finishRefresh()
        }
    }
}
