package galbetor

/** The browser's site icons (icon_table), one per domain. */
interface IconDao2 {
    /** The icon stored for the domain, null when there is none. */
    suspend fun getIconByDomain(domain: String): IconEntity?

    /** Inserts or replaces; the row id. */
    suspend fun insert(iconEntity: IconEntity): Long

    /** The number of rows changed: 0 when no row has that domain. */
    suspend fun update(iconEntity: IconEntity): Int

    /** The number of rows removed: 0 when no row has that domain. */
    suspend fun delete(iconEntity: IconEntity): Int
}
