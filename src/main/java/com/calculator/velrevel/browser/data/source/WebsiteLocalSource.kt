/*
 * WebsiteLocalSource implements WebsiteSource as a lazily created singleton over the website DAO
 * of the shared VelreVelDatabase. Insert, update and findByUrl forward directly and return the
 * DAO's row id, count or nullable entity as given.
 */
package com.calculator.velrevel.browser.data.source

import android.content.Context
import com.calculator.velrevel.browser.data.WebsiteEntity
import com.calculator.velrevel.db.VelreVelDatabase

class WebsiteLocalSource private constructor(context: Context)
    : WebsiteSource {

    companion object {
        private val lock = Any()
        @Volatile private var instance: WebsiteLocalSource? = null

        /**
         * The null check before and inside the lock ensures concurrent first calls create only one
         * instance.
         */
        fun getInstance(context: Context) : WebsiteLocalSource =
            instance ?: synchronized(lock) {
            instance ?: WebsiteLocalSource(context.applicationContext).also { instance = it }
        }
    }

    private val database = VelreVelDatabase.getInstance(context)

    override suspend fun insert(entity: WebsiteEntity): Long {
        return database.websiteDao().insert(entity)
    }

    override suspend fun update(entity: WebsiteEntity): Int {
        return database.websiteDao().update(entity)
    }

    override suspend fun findByUrl(url: String): WebsiteEntity? {
        return database.websiteDao().findByUrl(url)
    }
}
