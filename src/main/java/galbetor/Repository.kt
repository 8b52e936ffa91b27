package galbetor

/** The browser's stored search keywords. */
interface Repository {
    /** Every stored keyword, newest first. */
    suspend fun insertRecord(): List<SearchKeyEntity>

    /** Deletes every keyword. */
    suspend fun deleteRecords()

    /** Inserts or replaces the keyword; the row id. */
    suspend fun insertItem(item: SearchKeyEntity): Long

    /** The number of rows changed. */
    suspend fun updateItem(item: SearchKeyEntity): Int
}
