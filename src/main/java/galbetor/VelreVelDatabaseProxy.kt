/*
 * Process-wide singleton that serves IconEntity lookups, writes and deletes for ConfigurableAd.
 * Each call goes to the albumDao of VelreVelDatabase, and its result is returned unchanged.
 */
package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

class VelreVelDatabaseProxy private constructor() : ConfigurableAd<IconEntity> {
    companion object {
        @Volatile
        private var instance: VelreVelDatabaseProxy? = null
        private val lock = Any()

        fun getInstance(): VelreVelDatabaseProxy {
            // Double-checked locking: the @Volatile instance is read without the lock, and only a
            // null result takes the lock and checks again, so concurrent first calls create a
            // single proxy.
            return instance ?: synchronized(lock) {
                instance ?: VelreVelDatabaseProxy().also { instance = it }
            }
        }
    }

    override suspend fun findByKey(key: String): IconEntity? {
        // The key is matched as a domain through getIconByDomain.
        return VelreVelDatabase.getInstance().albumDao.getIconByDomain(key)
    }

    /**
     * An update is stored through insert.
     */
    override suspend fun update(entity: IconEntity): Long {
        return insertEntity(entity)
    }

    override suspend fun remove(entity: IconEntity): Int {
        return deleteEntity(entity)
    }

    suspend fun insertEntity(entity: IconEntity): Long {
        return VelreVelDatabase.getInstance().albumDao.insert(entity)
    }

    suspend fun deleteEntity(entity: IconEntity): Int {
        return VelreVelDatabase.getInstance().albumDao.delete(entity)
    }
}
