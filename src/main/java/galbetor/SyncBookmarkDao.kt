package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.browser.data.BookmarkEntity

/** The vault browser's bookmarks (favor_table) with their backup record of a user. */
interface SyncBookmarkDao {
    /** Inserts or replaces; the row id. */
    suspend fun insertBookmark(entity: BookmarkEntity): Long

    /** The number of rows changed. */
    suspend fun updateBookmark(item: BookmarkEntity): Int

    /** Sets url, title and time of the bookmark whose url is [oldUrl]; the number of rows changed. */
    suspend fun updateBookmarkByUrl(oldUrl: String, url: String, title: String, timeStamp: Long): Int

    /** The bookmark with this url and its backup record of the user, null when there is none. */
    suspend fun deleteBookmarkByUrl(url: String, userId: String?): BookmarkSyncModel?

    /** Every bookmark with its backup record of the user. */
    fun observeBookmark(userId: String?): LiveData<List<BookmarkSyncModel>>

    /** The number of rows removed. */
    suspend fun deleteBookmark(item: BookmarkEntity): Int

    /** The bookmark with this id, null when there is none. */
    suspend fun deleteBookmarkById(bookmarkId: Long): BookmarkEntity?
}
