package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.DriveBookmarkBean
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * Queues one bookmark for backup by its id, with the last flag false.
 */
suspend fun bookmarkBackupCoroutine(bookmark: DriveBookmarkBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.BOOKMARK.type,
        bookmark.id,
        false
    )
}
