/*
 * Stores each search key once as a Room row keyed by its text, with a time_stamp column defaulting
 * to epoch milliseconds when the object is built.
 */
package com.renrafen.velrevel.browser.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_key_table")
data class SearchKeyEntity constructor(
    @PrimaryKey
    val searchKey: String = "",
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP")
    val timeStamp: Long = System.currentTimeMillis()
)
