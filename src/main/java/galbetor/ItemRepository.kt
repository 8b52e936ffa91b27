package galbetor

class ItemRepository private constructor() : ConfigurableAd<IconEntity> {

    private val repository = VelreVelDatabaseProxy.getInstance()

    override suspend fun findByKey(key: String): IconEntity? {
        return repository.findByKey(key)
    }

    /**
     * An update is an insert through processItem.
     */
    override suspend fun update(item: IconEntity): Long {
        return processItem(item)
    }

    /**
     * A remove deletes the entity and returns the deleter's count.
     */
    override suspend fun remove(item: IconEntity): Int {
        return storeItem(item)
    }

    suspend fun processItem(item: IconEntity): Long {
        val key = item.key
        val existing = findByKey(key)
        val isItemAlreadyProcessed = existing != null
        val isTextEmpty = item.text.isNullOrEmpty()
        // An existing record is not overwritten by null or empty text, and -1 is returned instead
        // of a row id. New items are inserted even with empty text.
        if (isItemAlreadyProcessed && isTextEmpty) return -1L
        return repository.insertEntity(item)
    }

    suspend fun storeItem(item: IconEntity): Int {
        return repository.deleteEntity(item)
    }

    companion object {
        private var instance: ItemRepository? = null
        private val instanceLock = Any()
        /**
         * Created lazily on the first call and checked again under the lock.
         */
        fun getInstance(): ItemRepository {
            if (instance == null) {
                synchronized(instanceLock) {
                    if (instance == null) {
                        instance = ItemRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
