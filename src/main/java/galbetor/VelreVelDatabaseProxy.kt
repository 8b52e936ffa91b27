package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

class VelreVelDatabaseProxy private constructor() : ConfigurableAd {
    companion object {
        @Volatile
        private var instance: VelreVelDatabaseProxy? = null
        private val lock = Any()

        fun getInstance(): VelreVelDatabaseProxy {
            // Double-checked locking: @Volatile makes the instance published inside the lock
            // visible to the unlocked first read.
            return instance ?: synchronized(lock) {
                instance ?: VelreVelDatabaseProxy().also { instance = it }
            }
        }
    }

    override suspend fun findByKey(key: String): Any {
        return VelreVelDatabase.getInstance().fileDao.findByKey(key)
    }

    /**
     * An update is stored through insert. Any entity that is not a IconEntity throws
     * ClassCastException here and in remove.
     */
    override suspend fun update(entity: Any): Any {
        return insertEntity(entity as IconEntity)
    }

    override suspend fun remove(entity: Any): Any {
        return deleteEntity(entity as IconEntity)
    }

    suspend fun insertEntity(entity: IconEntity): Any {
        return VelreVelDatabase.getInstance().fileDao.insert(entity)
    }

    suspend fun deleteEntity(entity: IconEntity): Any {
        return VelreVelDatabase.getInstance().fileDao.delete(entity)
    }
}
