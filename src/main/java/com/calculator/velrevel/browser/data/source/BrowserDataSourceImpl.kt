/*
 * Creates one shared instance on first use and passes each search-key load, clear, update and
 * insert to the user preference DAO of the shared database. Each call looks up the database
 * instance again instead of keeping the DAO.
 */
package com.calculator.velrevel.browser.data.source

import galbetor.SearchKeyEntity
import com.calculator.velrevel.db.VelreVelDatabase

class BrowserDataSourceImpl private constructor() : DownloadDataSource {
    companion object {
        @Volatile
        private var instance: BrowserDataSourceImpl? = null
        private val lock = Any()

        fun getInstance(): BrowserDataSourceImpl {
            if (instance == null) {
                synchronized(lock) {
                    // Checked again inside the lock, so two threads that both saw null before
                    // locking still create one instance. @Volatile makes that write visible to the
                    // unlocked first check.
                    if (instance == null) {
                        instance = BrowserDataSourceImpl()
                    }
                }
            }
            return instance!!
        }
    }

    override suspend fun loadAll(): List<SearchKeyEntity> {
        return VelreVelDatabase.getInstance().userPrefDao().getAll()
    }

    override suspend fun clearAll() {
        VelreVelDatabase.getInstance().userPrefDao().deleteAll()
    }

    override suspend fun update(entity: SearchKeyEntity): Int {
        return VelreVelDatabase.getInstance().userPrefDao().update(entity)
    }

    override suspend fun insert(entity: SearchKeyEntity): Long {
        return VelreVelDatabase.getInstance().userPrefDao().insert(entity)
    }


}
