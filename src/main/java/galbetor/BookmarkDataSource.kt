package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.browser.data.BookmarkEntity

/**
 * The vault browser's bookmark store as BookmarkLocalSource provides it.
 */
interface BookmarkDataSource {
    /** The bookmark with this url, with its backup state, or null. */
    suspend fun getEntity(url: String): BookmarkEntity?

    /** Every bookmark, newest first, with its backup state. */
    fun getAllNew(): LiveData<List<BookmarkEntity>>

    suspend fun update(bookmarkEntity: BookmarkEntity): Int

    suspend fun insert(bookmarkEntity: BookmarkEntity): Long

    suspend fun delete(bookmarkEntity: BookmarkEntity): Int

    /** Moves the bookmark stored under url to bookmarkEntity's url, title and time. */
    suspend fun updateBookmark(url: String, bookmarkEntity: BookmarkEntity): Int
}
