package com.calculator.velrevel.drive

import com.calculator.velrevel.drive.bean.DriveNoteBean
import com.calculator.velrevel.drive.service.DriveBackupService

/**
 * Queues one note for backup by its id, with the last flag false.
 */
suspend fun noteBackupCoroutine(note: DriveNoteBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.NOTE.type,
        note.id,
        false
    )
}
