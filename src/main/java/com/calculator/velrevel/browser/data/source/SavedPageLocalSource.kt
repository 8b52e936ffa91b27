/*
 * SavedPageLocalSource implements SavedPageSource as a process-wide singleton. Each of its six
 * operations passes straight to the saved page DAO of the shared VelreVelDatabase and returns that
 * DAO's result unchanged. Callers must obtain it through getInstance, because the constructor is
 * private.
 */
package com.calculator.velrevel.browser.data.source

import android.content.Context
import com.calculator.velrevel.browser.data.BookmarkItem
import com.calculator.velrevel.db.VelreVelDatabase

class SavedPageLocalSource private constructor(context: Context)
    : SavedPageSource {

    companion object {
        private val lock = Any()
        @Volatile private var instance: SavedPageLocalSource? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building an instance; the application context is passed instead of the caller's.
         */
        fun getInstance(context: Context): SavedPageLocalSource =
            instance ?: synchronized(lock) {
            instance ?: SavedPageLocalSource(context.applicationContext).also { instance = it }
        }
    }

    private val database = VelreVelDatabase.getInstance(context)

    override suspend fun getAll(): List<BookmarkItem> {
        return database.savedPageDao().getAll()
    }

    override suspend fun getByUrl(url: String): BookmarkItem? {
        return database.savedPageDao().getByUrl(url)
    }

    override suspend fun update(item: BookmarkItem): Int {
        return database.savedPageDao().update(item)
    }

    override suspend fun delete(item: BookmarkItem): Int {
        return database.savedPageDao().delete(item)
    }

    override suspend fun insert(item: BookmarkItem): Long {
        return database.savedPageDao().insert(item)
    }

    /**
     * Only url, title and timeStamp from item reach the DAO, matched against oldUrl; other fields
     * of item are not passed.
     */
    override suspend fun replaceUrl(oldUrl: String, item: BookmarkItem): Int {
        return database.savedPageDao().replaceUrl(oldUrl, item.url, item.title, item.timeStamp)
    }
}
