/*
 * Wraps the shared NavScreenSource singleton in a lazily created singleton of its own and passes
 * each suspend call straight through to it, returning the source's results unchanged except in
 * getAll.
 */
package galbetor

class NavScreenRepository private constructor() {

    private val repository: NavScreenSource = NavScreenSource.getInstance()

    companion object {
        private var instance: NavScreenRepository? = null
        private val LOCK = Any()
        // Creates the instance on first use, checking for null again inside the LOCK block before
        // constructing it.
        fun getInstance(): NavScreenRepository {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = NavScreenRepository()
                    }
                }
            }
            return instance!!
        }
    }


    suspend fun setCurrent(id: Long) {
        repository.deleteAll()
        repository.deleteById(id)
    }

    suspend fun getIndexById(id: Long): Int {
        return repository.countById(id)
    }

    suspend fun getById(id: Long): NavScreenEntity? {
        return repository.getById(id)
    }

    /**
     * A null list from the source becomes an empty list, so callers of getAll never receive null.
     */
    suspend fun getAll(): List<NavScreenEntity> = repository.getAll() ?: emptyList()

    suspend fun clearAll() {
        repository.deleteAll()
    }

    suspend fun insert(entity: NavScreenEntity): Long {
        return repository.insert(entity)
    }

    suspend fun delete(entity: NavScreenEntity): Int {
        return repository.delete(entity)
    }
}
