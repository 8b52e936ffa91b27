package galbetor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import java.util.List;

@Dao
public interface BookmarkDao2 {

    /**
     * REPLACE means a conflicting bookmark overwrites the existing row instead of failing; the
     * result is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertBookmark(final BookmarkEntity bookmark, CoroutineContinuation<? super Long> continuation);

    @Delete
    Object deleteBookmark(final BookmarkEntity bookmark, CoroutineContinuation<? super Integer> continuation);

    @Update(entity = BookmarkEntity.class)
    Object updateBookmark(final BookmarkEntity bookmark, CoroutineContinuation<? super Integer> continuation);

    /**
     * Matches rows by url and returns the number updated, 0 when no bookmark has originUrl.
     */
    @Query("UPDATE favor_table SET url = :newUrl, title = :title, time_stamp = :timestamp WHERE url = :originUrl")
    Object updateUrlAndTitle(final String originUrl, final String newUrl, final String title, final long timestamp, CoroutineContinuation<? super Integer> continuation);

    /**
     * With no matching url, the result is null.
     */
    @Query("SELECT  * from favor_table WHERE url = :url")
    Object getBookmarkByUrl(final String url, CoroutineContinuation<? super BookmarkEntity> continuation);

    /**
     * Newest first by time_stamp.
     */
    @Query("SELECT * FROM favor_table ORDER BY time_stamp DESC")
    Object getAllBookmarks(CoroutineContinuation<? super List<BookmarkEntity>> continuation);

}
