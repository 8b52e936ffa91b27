/*
 * Adapts the Repository interface to the database's settingDao, fetching the database singleton on
 * every call. The repository itself is a singleton, created lazily.
 */
package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

/**
 * Each call fetches the database singleton again and goes through its search keyword DAO.
 */
class DatabaseRepository2 private constructor() : Repository {

    /**
     * Returns every stored search key; nothing is inserted.
     */
    override suspend fun insertRecord(): List<SearchKeyEntity> =
        VelreVelDatabase.getInstance().settingDao.receive()

    /**
     * Calls receiveOrNull on the DAO and returns Unit, so whatever that call yields is not passed
     * back to the caller.
     */
    override suspend fun deleteRecords() {
        VelreVelDatabase.getInstance().settingDao.receiveOrNull()
    }

    override suspend fun insertItem(item: SearchKeyEntity): Long =
        VelreVelDatabase.getInstance().settingDao.send(item)

    override suspend fun updateItem(item: SearchKeyEntity): Int =
        VelreVelDatabase.getInstance().settingDao.sendOrNull(item)

    companion object {
        // Volatile makes the assignment made inside the lock visible to threads taking the
        // unlocked null check.
        @Volatile
        private var instance: DatabaseRepository2? = null
        private val instanceLock = Any()
        fun get(): DatabaseRepository2 {
            if (instance == null) {
                synchronized(instanceLock) {
                    // Checked again under the lock so two threads that both saw null still create
                    // only one instance.
                    if (instance == null) {
                        instance = DatabaseRepository2()
                    }
                }
            }
            return instance!!
        }
    }
}
