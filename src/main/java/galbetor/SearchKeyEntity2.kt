/*
 * Pairs a search string with a timestamp that defaults to the creation time.
 */
package galbetor

data class SearchKeyEntity2(
    val searchKey: String = "",
    val timeStamp: Long = System.currentTimeMillis()
) {
    override fun toString(): String {
        return "SearchKeyEntity(searchKey=$searchKey, timeStamp=$timeStamp)"
    }
}
