/*
 * Room entity for one backup record, holding the item's type and id, its state and error text, a
 * remote id, and pending rename, delete and update flags.
 */
package com.calculator.velrevel.drive.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable
import java.util.UUID

/**
 * The key is user, type and item id, so a user has at most one row per item, and id is a random
 * UUID outside the key. defaultValue entries are SQL column defaults for inserts that omit the
 * column, while the Kotlin defaults apply when the object is built.
 */
@Entity(primaryKeys = ["userId", "fileType", "fileId"])
data class BackupBean(
    var userId: String,

    @ColumnInfo(defaultValue = "0")
    var fileType: Int = 0,

    @ColumnInfo
    var fileId: Long,

    @ColumnInfo
    var isAutoBackup: Boolean,

    @ColumnInfo(defaultValue = "0")
    var state: Int = 0,
    @ColumnInfo(defaultValue = "")
    var errorMsg: String = "",

    @ColumnInfo(defaultValue = "")
    var driveId: String = "",

    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    var modifyTime: Long = System.currentTimeMillis(),

    @ColumnInfo(defaultValue = "0")
    var toBeRename: Boolean = false,

    @ColumnInfo(defaultValue = "0")
    var toBeDelete: Boolean = false,

    @ColumnInfo(defaultValue = "0")
    var toBeUpdate: Boolean = false,

    @ColumnInfo(defaultValue = "1")
    var backupVersion: Int = 1,

    var id: String = UUID.randomUUID().toString()
) : Serializable
