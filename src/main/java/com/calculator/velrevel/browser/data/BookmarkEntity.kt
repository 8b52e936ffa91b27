package com.calculator.velrevel.browser.data

import galbetor.TitledLink

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "favor_table")
data class BookmarkEntity(
    override var url: String,
    override var title: String = "unknown",
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP")
    val timeStamp: Long = System.currentTimeMillis(),
) : TitledLink, Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    var backupState = 0
    @Ignore
    var backupDriveId: String? = ""

    /**
     * Two bookmarks with the same url but different ids or titles compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null)
            return false

        if (other is BookmarkEntity) {
            return url == other.url
        }
        return false
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "BookmarkEntity(url=$url, title=$title, timeStamp=$timeStamp)"
    }
}
