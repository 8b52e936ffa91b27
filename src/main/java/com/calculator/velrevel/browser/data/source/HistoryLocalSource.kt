/*
 * Implements RecordDataSource over HistoryEntity rows, sending reads, clearing and inserts to the
 * bookmarkDao of the shared VelreVelDatabase through one lazily created instance.
 */
package com.calculator.velrevel.browser.data.source

import com.calculator.velrevel.browser.data.HistoryEntity
import com.calculator.velrevel.db.VelreVelDatabase

class HistoryLocalSource private constructor() : RecordDataSource {

    companion object {

        /**
         * Volatile so that a thread which skips the lock still sees an instance written by another
         * thread.
         */
        @Volatile
        private var INSTANCE: HistoryLocalSource? = null

        private val lock = Any()

        fun getInstance(): HistoryLocalSource {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = HistoryLocalSource()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override suspend fun getAll(): List<HistoryEntity> {
        return VelreVelDatabase.getInstance().bookmarkDao.getAll()
    }

    override suspend fun clear() {
        VelreVelDatabase.getInstance().bookmarkDao.clear()
    }

    /**
     * Not declared by RecordDataSource, so callers must hold this concrete type to add rows.
     */
    suspend fun insert(entity: HistoryEntity):Long {
        return VelreVelDatabase.getInstance().bookmarkDao.insert(entity)
    }

}
