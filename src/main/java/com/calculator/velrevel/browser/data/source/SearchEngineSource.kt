/*
 * Reads, inserts and updates IconEntity records found by name, delegating each call to the
 * passwordDao of the shared VelreVelDatabase.
 */
package com.calculator.velrevel.browser.data.source

import android.content.Context
import galbetor.IconEntity
import com.calculator.velrevel.db.VelreVelDatabase

class SearchEngineSource private constructor(context: Context) : SearchEngineDataSource {

    private val database = VelreVelDatabase.getDatabase(context)

    override suspend fun getByName(name: String): IconEntity? = database.passwordDao.getByName(name)

    override suspend fun insert(entity: IconEntity): Long = database.passwordDao.insert(entity)

    override suspend fun update(entity: IconEntity): Int = database.passwordDao.update(entity)

    companion object {
        // @Volatile makes the instance written inside the lock visible to threads doing the
        // unlocked check in getInstance.
        @Volatile
        private var INSTANCE: SearchEngineSource? = null
        private val lock = Any()

        fun getInstance(context: Context): SearchEngineSource {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        // The application context is kept instead of the caller's, so this
                        // process-wide instance does not hold on to an Activity.
                        INSTANCE = SearchEngineSource(context.applicationContext)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
