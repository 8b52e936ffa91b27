/*
 * Data access contract for bookmark entities that adds a LiveData list of bookmarks to the generic
 * DAO operations.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.browser.data.BookmarkEntity;

import java.util.List;

public interface BookmarkSource extends GenericDao<BookmarkEntity> {

    LiveData<List<BookmarkEntity>> getBookmarks();
}
