package galbetor

/** The browser's visit history (history_table). */
interface SuspendDataSource2 {
    /** Every entry, newest first. */
    suspend fun fetchFirst(): List<HistoryEntry>

    /** Deletes every entry. */
    suspend fun fetchSecond()

    /** Inserts or replaces the entry; the row id. */
    suspend fun fetchWithParam(item: HistoryEntry): Long
}
