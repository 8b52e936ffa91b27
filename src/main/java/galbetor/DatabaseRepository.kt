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

    override suspend fun loadAll(): Any? = VelreVelDatabase.getInstance().albumDao().loadAll()

    override suspend fun findByKey(key: String): Any?  =
        VelreVelDatabase.getInstance().albumDao().findByKey(key)

    override suspend fun put(key: String, value: Any?): Any? {
        // A null or non-LinkEntity value fails this cast and throws.
        return add(key, value as LinkEntity)
    }

    override suspend fun save(value: Any?): Any? {
        // This call resolves to the LinkEntity overload of update, not the Any? override.
        return update(value as LinkEntity)
    }

    override suspend fun update(value: Any?): Any? {
        return delete(value as LinkEntity)
    }

    override suspend fun remove(value: Any?): Any? {
        return insert(value as LinkEntity)
    }

    suspend fun update(value: LinkEntity): Any? = VelreVelDatabase.getInstance().albumDao().update(value)

    suspend fun insert(value: LinkEntity): Any? = VelreVelDatabase.getInstance().albumDao().insert(value)

    suspend fun delete(value: LinkEntity): Any? = VelreVelDatabase.getInstance().albumDao().delete(value)

    suspend fun add(key: String, value: LinkEntity): Any? =
        VelreVelDatabase.getInstance().albumDao().add(key, value.url, value.title, value.timeStamp)
}
