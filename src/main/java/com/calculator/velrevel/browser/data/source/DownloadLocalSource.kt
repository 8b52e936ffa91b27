/*
 * Implements TabDataSource by forwarding each lookup, update and insert of IconEntity rows to the
 * noteDao of the shared VelreVelDatabase, through one lazily created instance.
 */
package com.calculator.velrevel.browser.data.source

import galbetor.IconEntity
import com.calculator.velrevel.db.VelreVelDatabase

class DownloadLocalSource private constructor() : TabDataSource {

    companion object {

        @Volatile
        private var INSTANCE: DownloadLocalSource? = null

        private val lock = Any()

        fun getInstance(): DownloadLocalSource {
            // Double-checked locking: the unlocked check skips the lock once an instance exists,
            // and the second check inside the lock stops two racing threads from each creating
            // one.
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = DownloadLocalSource()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override suspend fun getByName(name: String): IconEntity? {
        return VelreVelDatabase.getInstance().noteDao.getByName(name)
    }

    override suspend fun update(icon: IconEntity): Int {
        return VelreVelDatabase.getInstance().noteDao.update(icon)
    }

    override suspend fun insert(icon: IconEntity): Long {
        return VelreVelDatabase.getInstance().noteDao.insert(icon)
    }

}
