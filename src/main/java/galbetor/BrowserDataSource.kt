package galbetor

/**
 * Keyed rows of one type: lookup by key, update and delete.
 */
interface BrowserDataSource<T> {
    suspend fun fetchByKey(key: String): T?

    suspend fun update(data: T): Any?

    suspend fun delete(data: T): Any?
}
