/*
 * Queues one note as an untracked NOTE backup task, without autoBackup's default-note check.
 */
package com.calculator.velrevel.drive

import galbetor.NoteBackupBean
import com.calculator.velrevel.drive.service.DriveBackupService

fun noteManualBackup(noteBackupBean: NoteBackupBean) {
    DriveBackupService.enqueueTask(
        taskType = DriveManager.FileType.NOTE.type,
        fileId = noteBackupBean.fileId,
        needToTrack = false
    )
}
