package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

/**
 * The home links of the vault browser (link_table), read and written through the link DAO of the
 * vault database (transferDao, whose Room names are scrambled: updateRequest inserts or replaces,
 * deleteRequest updates, submitRequest deletes, postEvent rewrites a row found by url).
 */
class RecordRepositoryHolder private constructor() {

    private val dao: RequestApi get() = VelreVelDatabase.getInstance().transferDao

    /** Every link, oldest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAll(): MutableList<LinkEntity> =
        (dao.loadSession() as List<LinkEntity>?)?.toMutableList() ?: mutableListOf()

    suspend fun findByKey(key: String): LinkEntity? = dao.loadByKey(key) as LinkEntity?

    /** Moves the link stored under key to value's url, title and time; true when a row changed. */
    suspend fun put(key: String, value: LinkEntity): Boolean =
        ((dao.postEvent(key, value.url, value.title, value.timeStamp) as Int?) ?: 0) > 0

    /** Updates a stored link; the result is the row count. */
    suspend fun save(obj: LinkEntity): Int = (dao.deleteRequest(obj) as Int?) ?: 0

    /** Inserts or replaces a link; the result is its row id. */
    suspend fun update(obj: LinkEntity): Long = (dao.updateRequest(obj) as Long?) ?: 0L

    /** Deletes a link; the result is the row count. */
    suspend fun remove(obj: LinkEntity): Int = (dao.submitRequest(obj) as Int?) ?: 0
    override suspend fun put(key: String, value: LinkEntity): Boolean = store.put(key, value)

    override suspend fun save(obj: LinkEntity): Long = store.save(obj)

    override suspend fun update(obj: LinkEntity): Int = store.update(obj)

    override suspend fun remove(obj: LinkEntity): Int = store.remove(obj)

    override suspend fun clear() = store.clear()

    companion object {

        @Volatile
        private var instance: RecordRepositoryHolder? = null
        private val lock = Any()

        // The unlocked read skips locking once built. The recheck inside the lock stops two racing
        // threads from building two instances.
        fun getInstance(): RecordRepositoryHolder {
            val i0 = instance
            if (i0 != null) return i0
            return synchronized(lock) {
                val i1 = instance ?: RecordRepositoryHolder().also { instance = it }
                i1
            }
        }
    }
}
