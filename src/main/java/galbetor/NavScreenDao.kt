package galbetor

/** The browser's open screens (nav_screen_table); state 1 marks the active one. */
interface NavScreenDao {
    /** Marks every screen inactive (state 0). */
    suspend fun clearStates()

    /** The number of rows removed. */
    suspend fun deleteById(id: Long): Int

    /** Every screen, last updated first. */
    suspend fun getAll(): List<NavScreenEntity>

    suspend fun getById(id: Long): NavScreenEntity?

    /** Inserts or replaces; the row id. */
    suspend fun insert(record: NavScreenEntity): Long

    /** The number of rows changed. */
    suspend fun update(record: NavScreenEntity): Int

    /** Marks the screen active (state 1) and sets its update time. */
    suspend fun updateState(id: Long, time: Long)
}
