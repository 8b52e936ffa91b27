package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.DriveFileBean
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * 自动备份文件
 */
fun DriveManager.autoBackupFile(file: DriveFileBean) {
    // Always sent as FILE type with the auto-backup flag set.
    DriveBackupService.backup(DriveManager.FileType.FILE.type, file.fileId, true)
}
