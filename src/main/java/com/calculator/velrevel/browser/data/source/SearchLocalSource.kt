/*
 * Implements ItemDataSource over LinkEntity rows by delegating every call to the browserDao of the
 * shared VelreVelDatabase, which is reached through a lazily created singleton.
 */
package com.calculator.velrevel.browser.data.source

import galbetor.LinkEntity
import com.calculator.velrevel.db.VelreVelDatabase

class SearchLocalSource private constructor() : ItemDataSource {

    companion object {

        @Volatile
        private var INSTANCE: SearchLocalSource? = null

        private val lock = Any()

        /**
         * Uses the same double-checked locking as the other sources, where the locked second check
         * ensures only one instance is created.
         */
        fun getInstance(): SearchLocalSource {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = SearchLocalSource()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override suspend fun getAll(): List<LinkEntity> {
        return VelreVelDatabase.getInstance().browserDao.getAll()
    }

    override suspend fun getByUrl(url: String): LinkEntity? {
        return VelreVelDatabase.getInstance().browserDao.getByUrl(url)
    }

    override suspend fun delete(entity: LinkEntity): Int {
        return VelreVelDatabase.getInstance().browserDao.delete(entity)
    }

    override suspend fun update(entity: LinkEntity): Int {
        return VelreVelDatabase.getInstance().browserDao.update(entity)
    }

    override suspend fun insert(entity: LinkEntity): Long {
        return VelreVelDatabase.getInstance().browserDao.insert(entity)
    }

    /**
     * Rewrites the row stored under the old url using the entity's url, title and timeStamp. Other
     * entity fields are not passed to the DAO. Returns the DAO's Int result.
     */
    override suspend fun replaceUrl(url: String, entity: LinkEntity): Int {
        return VelreVelDatabase.getInstance().browserDao.updateUrl(
            url,
            entity.url,
            entity.title,
            entity.timeStamp
        )
    }

}
