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
     * An update is stored through insert. Any entity that is not a PageTitleRecord throws
     * ClassCastException here and in remove.
     */
    override suspend fun update(entity: Any): Any {
        return insertEntity(entity as PageTitleRecord)
    }

    override suspend fun remove(entity: Any): Any {
        return deleteEntity(entity as PageTitleRecord)
    }

    suspend fun insertEntity(entity: PageTitleRecord): Any {
        return VelreVelDatabase.getInstance().fileDao.insert(entity)
    }

    suspend fun deleteEntity(entity: PageTitleRecord): Any {
        return VelreVelDatabase.getInstance().fileDao.delete(entity)
    }
}
