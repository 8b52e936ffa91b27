/*
 * Flattens a RecycleItem's columns via Room's Embedded, next to a backup state and a nullable
 * drive id.
 */
package com.calculator.velrevel.recycle

import androidx.room.Embedded

data class RecycleSyncModel (
    @Embedded val recycleItem: RecycleItem,
    val backupState: Int,
    val backupDriveId: String?,
)
