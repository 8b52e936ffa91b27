package com.calculator.velrevel.drive

import galbetor.BackupRepository
import com.calculator.velrevel.drive.service.DriveBackupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 删除远端文件，然后切换调度器执行后续处理
suspend fun deleteFileCoroutine(type: DriveManager.FileType, fileId: Long) {
    // The deleted mark is recorded first, before the job is started on Dispatchers.IO.
    BackupRepository.getInstance().markDeleted(type.type, fileId)
    // The backup service removes the Drive copy of a record marked deleted when it processes it.
    withContext(Dispatchers.Main) {
        DriveBackupService.enqueueBackup(type.type, fileId, true)
    }
}
