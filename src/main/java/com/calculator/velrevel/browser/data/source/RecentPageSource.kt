/*
 * Gives suspend access to stored LinkEntity rows by forwarding each call to the downloadDao of the
 * shared VelreVelDatabase. The constructor is private, so callers get the single lazily built
 * instance through getInstance.
 */
package com.calculator.velrevel.browser.data.source

import android.content.Context
import galbetor.LinkEntity
import com.calculator.velrevel.db.VelreVelDatabase

class RecentPageSource private constructor(context: Context) : RecentPageDataSource {

    private val database = VelreVelDatabase.getDatabase(context)

    override suspend fun getAll(): List<LinkEntity> = database.downloadDao.getAll()

    override suspend fun getByUrl(url: String): LinkEntity? = database.downloadDao.getByUrl(url)

    override suspend fun delete(entity: LinkEntity): Int = database.downloadDao.delete(entity)

    override suspend fun update(entity: LinkEntity): Int = database.downloadDao.update(entity)

    override suspend fun insert(entity: LinkEntity): Long = database.downloadDao.insert(entity)

    /**
     * The lookup url is passed apart from the entity, so the entity's own url, title and timeStamp
     * go to the DAO as the row's new values.
     */
    override suspend fun updateUrl(url: String, entity: LinkEntity): Int =
        database.downloadDao.updateUrl(url, entity.url, entity.title, entity.timeStamp)

    companion object {
        @Volatile
        private var INSTANCE: RecentPageSource? = null
        private val lock = Any()

        fun getInstance(context: Context): RecentPageSource {
            // Double-checked locking: the unlocked check skips synchronization once the instance
            // exists, and the second check inside the lock stops two racing threads from each
            // building one.
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {

                        INSTANCE = RecentPageSource(context.applicationContext)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
