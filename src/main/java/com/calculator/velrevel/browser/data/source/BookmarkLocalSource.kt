package com.calculator.velrevel.browser.data.source

import galbetor.BookmarkBackup
import galbetor.BookmarkDao
import galbetor.BookmarkDataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.utils.GoogleLoginHelper

class BookmarkLocalSource private constructor() :
    BookmarkDataSource {

    override suspend fun getEntity(url: String): BookmarkEntity? {
        // The lookup is scoped to the signed-in account's id, which may be null.
        val accountId = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getApplication())?.id
        val dao: BookmarkDao = VelreVelDatabase.getDatabase().bookmarkDao()
        val data: BookmarkBackup? = dao.getByUrl(url, accountId)
        // The backup state and drive id live on the joined backup row, so they are copied onto the
        // entity; 0 and an empty id are used when that row has none.
        data?.entity?.backupState = data?.backupState ?: 0
        data?.entity?.backupDriveId = data?.driveId ?: ""
        return data?.entity
    }

    override fun getAllNew(): LiveData<List<BookmarkEntity>> {
        val accountId = GoogleLoginHelper.getSignedInAccount(VelreVelApplication.getApplication())?.id
        // The account id is read once, when this LiveData is built; signing in or out later does
        // not change which account the stream follows.
        return VelreVelDatabase.getDatabase().bookmarkDao().getAllFlow(accountId).map {
            it.map {
                it.entity.backupState = it.backupState
                it.entity.backupDriveId = it.driveId
                it.entity
            }
        }
    }

    override suspend fun update(bookmarkEntity: BookmarkEntity): Int =
        VelreVelDatabase.getDatabase().bookmarkDao().update(bookmarkEntity)

    override suspend fun insert(bookmarkEntity: BookmarkEntity): Long =
        VelreVelDatabase.getDatabase().bookmarkDao().insert(bookmarkEntity)

    suspend fun getBookmarkById(bookEntityId: Long): BookmarkEntity? {
        return VelreVelDatabase.getDatabase().bookmarkDao().getById(bookEntityId)
    }

    override suspend fun delete(bookmarkEntity: BookmarkEntity): Int {
        return VelreVelDatabase.getDatabase().bookmarkDao().delete(bookmarkEntity)
    }

    override suspend fun updateBookmark(url: String, bookmarkEntity: BookmarkEntity): Int {
        if (url == bookmarkEntity.url) {
            return delete(bookmarkEntity)
        }

        return VelreVelDatabase.getDatabase().bookmarkDao().updateTitleAndUrl(
            url,
            bookmarkEntity.url,
            bookmarkEntity.title,
            bookmarkEntity.timeStamp
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: BookmarkLocalSource? = null
        private val LOCK = Any()

        fun getInstance(): BookmarkLocalSource {
            // Double-checked locking: the volatile field lets the fast path skip the lock once the
            // instance is set.
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    if (INSTANCE == null) {
                        INSTANCE = BookmarkLocalSource()
                    }
                }
            }
            // Never null here, since INSTANCE is set above and never cleared.
            return INSTANCE!!
        }
    }

}
