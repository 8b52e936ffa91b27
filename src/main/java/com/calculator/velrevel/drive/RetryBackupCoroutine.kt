/*
 * Repeats a Drive backup using the file type, file id and auto-backup flag of one saved backup
 * request.
 */
package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.BackupBean
import com.calculator.velrevel.drive.service.DriveBackupService

private suspend fun retryBackupCoroutine(bean: BackupBean) {
    DriveBackupService.backup(bean.fileType, bean.fileId, bean.isAutoBackup)
}
