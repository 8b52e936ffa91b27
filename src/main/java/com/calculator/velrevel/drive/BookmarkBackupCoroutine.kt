/*
 * Starts a backup of one bookmark, keyed by its fileId, under the BOOKMARK type with the flag
 * false, where updateFileBackupCoroutine passes true.
 */
package com.calculator.velrevel.drive

import galbetor.BackupBookmarkBean
import com.calculator.velrevel.drive.service.DriveBackupService

suspend fun bookmarkBackupCoroutine(bookmark: BackupBookmarkBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.BOOKMARK.type,
        bookmark.fileId,
        false
    )
}
