package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

class DatabaseRepository private constructor() : ExtendedReceiverListener {
    companion object {
        @Volatile
        private var instance: DatabaseRepository? = null
        private val lock = Any()

        fun getInstance(): DatabaseRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = DatabaseRepository()
                    }
                }
            }
            return instance!!
        }
    }

    private val dao: RequestApi
        get() = VelreVelDatabase.getInstance().transferDao

    /** Every link, oldest first. */
    override suspend fun loadAll(): MutableList<LinkEntity> = dao.loadSession().toMutableList()

    override suspend fun findByKey(key: String): LinkEntity? = dao.loadByKey(key)

    /** Puts [value]'s url, title and time on the link whose url is [key]. */
    override suspend fun put(key: String, value: LinkEntity): Boolean = add(key, value)

    override suspend fun save(value: LinkEntity): Long = insert(value)

    override suspend fun update(value: LinkEntity): Int = dao.deleteRequest(value)

    override suspend fun remove(value: LinkEntity): Int = delete(value)

    /** Deletes every link. */
    override suspend fun clear() {
        for (link in dao.loadSession()) {
            dao.submitRequest(link)
        }
    }

    /** The new row id. */
    suspend fun insert(value: LinkEntity): Long = dao.updateRequest(value)

    /** The number of rows removed. */
    suspend fun delete(value: LinkEntity): Int = dao.submitRequest(value)

    /** True when a link with url [key] was found and changed. */
    suspend fun add(key: String, value: LinkEntity): Boolean =
        dao.postEvent(key, value.url, value.title, value.timeStamp) > 0
}
