package galbetor

/**
 * The browser's icon store: one icon per domain, found by the domain, written and removed as a
 * whole record.
 */
interface ConfigurableAd<T> {

    suspend fun findByKey(key: String): T?

    /** Stores the record; the row id, or -1 when nothing was written. */
    suspend fun update(item: T): Long

    /** Deletes the record; the number of rows removed. */
    suspend fun remove(item: T): Int
}
