/*
 * Holds a link's url, title and creation timestamp; equals matches another LinkEntity on all three
 * and a BookmarkEntity on url alone, while lastOpened never takes part.
 */
package galbetor

import com.calculator.velrevel.browser.data.BookmarkEntity

data class LinkEntity(
    override var url: String,
    override var title: String = "",
    val timeStamp: Long = System.currentTimeMillis()
) : TitledLink {
    var lastOpened = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other is LinkEntity) {
            return url == other.url && title == other.title && timeStamp == other.timeStamp
        }
        if (other is BookmarkEntity) {
            return url == other.url
        }
        return false
    }

}
