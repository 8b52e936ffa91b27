package com.renrafen.velrevel.browser.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "link_table")
data class LinkEntity(
    override var url: String,
    override var title: String = "",
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP", name = "time_stamp") var timeStamp: Long = System.currentTimeMillis()
) : PageInfo {
    /**
     * Declared outside the constructor, so the data-class hashCode, copy and toString leave it
     * out; a zero id lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other is LinkEntity) {
            return url == other.url && title == other.title && timeStamp == other.timeStamp
        }
        // A bookmark with the same URL counts as equal, whatever its title or time.
        if (other is BookmarkEntity) {
            return url == other.url
        }
        return false
    }
}
