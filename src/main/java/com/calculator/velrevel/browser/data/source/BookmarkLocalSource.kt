/*
 * Reads and writes bookmarks through the app database's bookmark DAO, handing out one shared
 * instance through getInstance. Each read takes the currently valid Google account id at call
 * time, passes it to the DAO, and copies the backup state and backup Drive id from the returned
 * sync model onto the bookmark entity. Writes go straight to the DAO, except a URL change, which
 * uses a URL-keyed update.
 */
package com.calculator.velrevel.browser.data.source

import galbetor.SyncBookmarkDao
import galbetor.BookmarkDataSource
import galbetor.BookmarkSyncModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

class BookmarkLocalSource private constructor() :
    BookmarkDataSource {

    override suspend fun getEntity(url: String): BookmarkEntity? {
        val accountId = GoogleLoginHelper.getValidAccount(VelreVelApplication.getApplication())?.id
        val dao: SyncBookmarkDao = VelreVelDatabase.getDatabase().bookmarkDao
        // deleteBookmarkByUrl is the DAO's read of one bookmark joined with its backup row.
        val data: BookmarkSyncModel? = dao.deleteBookmarkByUrl(url, accountId)
        // The sync fields are missing when nothing matched, so the entity gets 0 and an empty
        // Drive id.
        data?.bookmarkEntity?.backupState = data?.backupState ?: 0
        data?.bookmarkEntity?.backupDriveId = data?.backupDriveId ?: ""
        return data?.bookmarkEntity
    }

    override fun getAllNew(): LiveData<List<BookmarkEntity>> {
        val accountId = GoogleLoginHelper.getValidAccount(VelreVelApplication.getApplication())?.id
        // The account id is read once, so the observed query stays tied to that account after a
        // login change; the mapping reruns on every emission.
        return VelreVelDatabase.getDatabase().bookmarkDao.observeBookmark(accountId).map { list ->
            list.map {
                it.bookmarkEntity.backupState = it.backupState
                it.bookmarkEntity.backupDriveId = it.backupDriveId
                it.bookmarkEntity
            }
        }
    }

    override suspend fun update(bookmarkEntity: BookmarkEntity): Int =
        VelreVelDatabase.getDatabase().bookmarkDao.updateBookmark(bookmarkEntity)

    override suspend fun insert(bookmarkEntity: BookmarkEntity): Long =
        VelreVelDatabase.getDatabase().bookmarkDao.insertBookmark(bookmarkEntity)

    suspend fun getBookmarkById(bookEntityId: Long): BookmarkEntity? {
        // deleteBookmarkById is the DAO's read of one bookmark by id.
        return VelreVelDatabase.getDatabase().bookmarkDao.deleteBookmarkById(bookEntityId)
    }

    override suspend fun delete(bookmarkEntity: BookmarkEntity): Int {
        return VelreVelDatabase.getDatabase().bookmarkDao.deleteBookmark(bookmarkEntity)
    }

    override suspend fun updateBookmark(url: String, bookmarkEntity: BookmarkEntity): Int {
        if (url == bookmarkEntity.url) {
            return update(bookmarkEntity)
        }

        // A changed URL rewrites only url, title and timeStamp on the row found by the old URL, so
        // other fields of bookmarkEntity are not written here.
        return VelreVelDatabase.getDatabase().bookmarkDao.updateBookmarkByUrl(
            url,
            bookmarkEntity.url,
            bookmarkEntity.title,
            bookmarkEntity.timeStamp
        )
    }

    companion object {
        /**
         * Volatile makes the instance set inside the lock visible to threads that check it without
         * locking.
         */
        @Volatile
        private var INSTANCE: BookmarkLocalSource? = null
        private val LOCK = Any()

        fun getInstance(): BookmarkLocalSource {
            // The second check inside the lock stops two threads that both saw null from creating
            // two instances.
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    if (INSTANCE == null) {
                        INSTANCE = BookmarkLocalSource()
                    }
                }
            }
            return INSTANCE!!
        }
    }

}
