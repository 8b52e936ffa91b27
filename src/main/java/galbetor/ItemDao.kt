package galbetor

/**
 * The launcher browser's home links (LinkEntity2). addRecord takes separate fields, while insert,
 * update and delete take a whole LinkEntity2.
 */
interface ItemDao {
    /** Every link, null when the table could not be read. */
    suspend fun getAll(): List<LinkEntity2>?

    /** The link stored under this url (the query names it title), null when there is none. */
    suspend fun findByTitle(query: String): LinkEntity2?

    /** Sets url, title and time of the link stored under the url [title]; the number of rows changed. */
    suspend fun addRecord(title: String, url: String, iconUrl: String, dateAdded: Long): Int

    /** Inserts or replaces; the row id. */
    suspend fun insert(entity: LinkEntity2): Long

    /** The number of rows changed. */
    suspend fun update(entity: LinkEntity2): Int

    /** The number of rows removed. */
    suspend fun delete(entity: LinkEntity2): Int
}
