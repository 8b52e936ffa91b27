package galbetor

/** The browser's quick links (link_table); note which statement each method runs. */
interface RequestApi {
    /** Every link, oldest first. */
    suspend fun loadSession(): List<LinkEntity>

    /** The link with this url, null when there is none. */
    suspend fun loadByKey(url: String): LinkEntity?

    /** Sets url, title and time of the link whose url is [from]; the number of rows changed. */
    suspend fun postEvent(from: String, to: String, title: String, timeStamp: Long): Int

    /** Deletes the link; the number of rows removed. */
    suspend fun submitRequest(entity: LinkEntity): Int

    /** Inserts the link; the row id. */
    suspend fun updateRequest(entity: LinkEntity): Long

    /** Updates the link's row; the number of rows changed. */
    suspend fun deleteRequest(entity: LinkEntity): Int
}
