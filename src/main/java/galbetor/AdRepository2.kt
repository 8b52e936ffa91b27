package galbetor

/**
 * The browser's site icons (icon_table), one per domain, as IconDaoImpl serves them.
 */
interface AdRepository2 {

    /** Inserts or replaces; the row id. */
    suspend fun load(entity: IconEntity): Long

    /** The icon stored for the domain, null when there is none. */
    suspend fun loadById(id: String): IconEntity?

    /** Updates the row of the entity's domain; the number of rows changed. */
    suspend fun fetch(entity: IconEntity): Int
}
