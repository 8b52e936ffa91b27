/*
 * Singleton adapter that passes every ExtendedReceiverListener operation on LinkEntity records
 * unchanged to the shared DatabaseRepository, which is captured once when the holder is
 * constructed.
 */
package galbetor

class RecordRepositoryHolder private constructor() : ExtendedReceiverListener {

    private val store = DatabaseRepository.getInstance()

    override suspend fun loadAll(): MutableList<LinkEntity> = store.loadAll()

    override suspend fun findByKey(key: String): LinkEntity? = store.findByKey(key)

    override suspend fun put(key: String, value: LinkEntity): Boolean = store.put(key, value)

    override suspend fun save(value: LinkEntity): Long = store.save(value)

    override suspend fun update(value: LinkEntity): Int = store.update(value)

    override suspend fun remove(value: LinkEntity): Int = store.remove(value)

    override suspend fun clear() = store.clear()

    companion object {

        @Volatile
        private var instance: RecordRepositoryHolder? = null
        private val lock = Any()

        fun getInstance(): RecordRepositoryHolder {
            // Reads the volatile field once into a local so the fast path returns without locking;
            // the null recheck under the lock stops a second instance from being built.
            val current = instance
            if (current != null) return current
            return synchronized(lock) {
                instance ?: RecordRepositoryHolder().also { instance = it }
            }
        }
    }
}
