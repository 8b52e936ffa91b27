package galbetor

/** The browser's search keywords (search_key_table). */
interface ChannelOperations {
    /** Every stored keyword, newest first. */
    suspend fun receive(): List<SearchKeyEntity>

    /** Deletes every keyword. */
    suspend fun receiveOrNull()

    /** Inserts or replaces the keyword; the row id. */
    suspend fun send(element: SearchKeyEntity): Long

    /** Updates the keyword's row; the number of rows changed. */
    suspend fun sendOrNull(element: SearchKeyEntity): Int
}
