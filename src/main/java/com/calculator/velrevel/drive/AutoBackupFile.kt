/*
 * Hands one file to DriveBackupService as type FILE with the auto-backup flag set.
 */
package com.calculator.velrevel.drive

import galbetor.BackupFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * 自动备份文件
 */
fun DriveManager.autoBackupFile(file: BackupFileBean) {
    DriveBackupService.backup(DriveManager.FileType.FILE.type, file.fileId, true)
}
