package galbetor

/**
 * The browser history store as its callers use it: fetch loads the stored pages, fetchAll clears
 * them.
 */
interface ExtendedCallback {
    suspend fun fetch(): Any?

    suspend fun fetchAll()
}
