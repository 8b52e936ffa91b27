package com.calculator.velrevel.note.data

import androidx.room.Embedded

/**
 * Query row of embedded note columns plus sync fields; backupDriveId may be null.
 */
data class NoteSyncModel(
    @Embedded
    val noteBean: NoteBean,
    val backupState: Int,
    val backupDriveId: String?
)
