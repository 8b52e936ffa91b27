package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.browser.data.BookmarkEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Bookmarks of the vault browser (favor_table), as BackupBookmarkDaoImpl implements them. The
 * reads that take a user id join each bookmark with its backup row of that account.
 */
public interface BookmarkDao2 {

    /** Inserts or replaces the bookmark; the result is the row id. */
    Object insertBookmark(BookmarkEntity entity, Continuation<? super Long> con);

    Object updateBookmark(BookmarkEntity item, Continuation<? super Integer> con);

    /** Sets url, title and time of the bookmark whose url is oldUrl; the result is the row count. */
    Object updateBookmarkByUrl(String oldUrl, String url, String title, long timeStamp, Continuation<? super Integer> con);

    /** The bookmark with this url with its backup state for userId, or null. */
    Object deleteBookmarkByUrl(String url, String userId, Continuation<? super BookmarkSyncModel> con);

    /** Every bookmark with its backup state for userId, newest first. */
    LiveData<List<BookmarkSyncModel>> observeBookmark(String userId);

    Object deleteBookmark(BookmarkEntity item, Continuation<? super Integer> con);

    /** The bookmark with this id, or null. */
    Object deleteBookmarkById(long bookmarkId, Continuation<? super BookmarkEntity> con);
}
