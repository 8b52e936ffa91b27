/*
 * Provides one shared repository, built from the application context, over the locked-bean DAO of
 * the app database. Each suspend method forwards its call straight to the DAO with no caching or
 * extra logic.
 */
package com.calculator.velrevel.applocker.data

import android.content.Context
import com.calculator.velrevel.db.VelreVelDatabase

class LockedBeanRepository private constructor(context: Context) {

    private val dao = VelreVelDatabase.getInstance(context).lockedBeanDao()


    suspend fun insert(data: LockedBean) {
        dao.insert(data)
    }

    suspend fun getAll(): List<LockedBean>
    {
        return dao.getAll()
    }

    suspend fun clearAll() {
        dao.clearAll()
    }

    suspend fun delete(data: LockedBean) {
        dao.delete(data)
    }

    suspend fun updateAll(dataList: List<LockedBean>) {
        dao.updateAll(dataList)
    }



    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: LockedBeanRepository? = null
        private val LOCK = Any()

        fun getInstance(context: Context): LockedBeanRepository {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from both creating one.
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    if (INSTANCE == null) {
                        // Using the application context keeps the long-lived singleton from
                        // holding an Activity.
                        INSTANCE = LockedBeanRepository(context.applicationContext)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
