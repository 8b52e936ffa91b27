package galbetor;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

/**
 * Bookmark storage. Every operation finishes asynchronously through its last parameter.
 */
public interface BookmarkDao {
    Object deleteBookmark(BookmarkEntity bookmarkEntity, oOooOO0 continuation);

    Object getAllBookmarks(oOooOO0 continuation);

    Object getBookmarkByUrl(String str, oOooOO0 continuation);

    Object insertBookmark(String str, String str2, String str3, long j, oOooOO0 continuation);

    Object insertOrUpdateBookmark(BookmarkEntity bookmarkEntity, oOooOO0 continuation);

    Object updateBookmark(BookmarkEntity bookmarkEntity, oOooOO0 continuation);
}
