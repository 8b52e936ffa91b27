/*
 * Room row for history_table, keyed by URL so each address has one row, with the title defaulting
 * to unknown and the timestamp to creation time in milliseconds.
 */
package com.renrafen.velrevel.browser.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_table")
data class HistoryEntity(
    @PrimaryKey
    val url: String,
    val title: String = "unknown",
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP", name = "time_stamp") val timeStamp: Long = System.currentTimeMillis()
)
