/*
 * Bookmark-like link that, against another LinkEntity2, compares url, title and timeStamp, but
 * against a BookmarkEntity compares only the url. visitTime never affects equality, hashing or
 * toString.
 */
package galbetor

import com.renrafen.velrevel.browser.data.BookmarkEntity

/**
 * 通用链接实体类
 *
 * 统一书签数据，包含网址、标题、时间戳等信息。
 */
class LinkEntity2 (
    /** 书签网址 */
    override var url: String,
    /** 书签标题 */
    override var title: String = "",
    /** 创建时间戳，默认为当前时间 */
    val timeStamp: Long = System.currentTimeMillis(),
) : LinkItem {
    /** 访问时间 */
    var visitTime: Long = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            other is BookmarkEntity -> url == other.url
            other is LinkEntity2 -> url == other.url && title == other.title && timeStamp == other.timeStamp
            else -> false
        }
    }

    /**
     * Combines, with multiplier 31, the same three fields that LinkEntity2 equality compares.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkEntity(url=$url, title=$title, timeStamp=$timeStamp)"
    }
}
