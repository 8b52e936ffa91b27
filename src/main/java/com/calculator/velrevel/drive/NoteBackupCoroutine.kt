/*
 * Starts a backup of one note, keyed by its fileId, under the NOTE type with the flag false.
 */
package com.calculator.velrevel.drive

import galbetor.NoteBackupBean
import com.calculator.velrevel.drive.service.DriveBackupService

suspend fun noteBackupCoroutine(note: NoteBackupBean) {
    DriveBackupService.startBackup(
        DriveManager.FileType.NOTE.type,
        note.fileId,
        false
    )
}
