/*
 * Declares bookmark storage as suspending calls. Each method takes a Continuation and returns
 * Object, and together they list, look up by URL, insert, update, insert-or-update and delete
 * BookmarkEntity values.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

public interface BookmarkDao {
    Object deleteBookmark(BookmarkEntity bookmarkEntity, Continuation continuation);

    Object getAllBookmarks(Continuation continuation);

    Object getBookmarkByUrl(String url, Continuation continuation);

    Object insertBookmark(String oldUrl, String url, String title, long timeStamp, Continuation continuation);

    Object insertOrUpdateBookmark(BookmarkEntity bookmarkEntity, Continuation continuation);

    Object updateBookmark(BookmarkEntity bookmarkEntity, Continuation continuation);
}
