package com.calculator.velrevel.drive

import galbetor.BackupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 删除远端文件，然后切换调度器执行后续处理
suspend fun deleteFileCoroutine(type: DriveManager.FileType, fileId: Long) {
    // The deleted mark is recorded first, before the job is started on Dispatchers.IO.
    BackupRepository.getInstance().markDeleted(type.type, fileId)
    withContext(Dispatchers.IO) {
        DeleteFileInnerJob(type, fileId)
    }
}
