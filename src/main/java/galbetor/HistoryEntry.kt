/*
 * A visited-page record whose title defaults to unknown; equality includes the creation-time
 * timestamp.
 */
package galbetor

data class HistoryEntry(
    val url: String,
    val title: String = "unknown",
    val timeStamp: Long = System.currentTimeMillis()
) {
    override fun toString(): String {
        return "HistoryEntity(url=$url, title=$title, timeStamp=$timeStamp)"
    }
}
