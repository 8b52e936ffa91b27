/*
 * A link record implementing LinkItem; the title defaults to unknown and the timestamp to the
 * creation time in milliseconds.
 */
package galbetor

data class BrowserItem(
    override val url: String,
    override val title: String = "unknown",
    val timeStamp: Long = System.currentTimeMillis()
) : LinkItem {
    override fun toString(): String {
        return "HistoryEntity(url=$url, title=$title, timeStamp=$timeStamp)"
    }
}
