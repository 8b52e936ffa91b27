package com.renrafen.velrevel.browser.data

import galbetor.LinkItem
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 书签实体
 */
@Entity(tableName = "favor_table")
data class BookmarkEntity(

    /**
     * 链接
     */
    override var url: String,
    /**
     * 标题
     */
    override var title: String = "unknown",
    /**
     * 时间戳
     */
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP",  name = "time_stamp")
    val timeStamp: Long = System.currentTimeMillis()

) : LinkItem, Serializable {
    /**
     * Declared outside the constructor, so the data class's copy, toString and componentN
     * functions leave it out; the value 0 lets Room assign an id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Only url is compared, so bookmarks that differ in id, title or timestamp are equal, and a
     * set keeps one per url.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (null == other) {
            return false
        }
        if (other is BookmarkEntity) {
            return url == other.url
        }
        return false
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

}
