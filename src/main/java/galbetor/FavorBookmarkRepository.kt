package galbetor

import com.renrafen.velrevel.browser.data.BookmarkEntity

/**
 * Adapts the bookmark DAO to AdCallback2. Untyped entities are cast to BookmarkEntity, so any
 * other type throws ClassCastException.
 */
class FavorBookmarkRepository(private val favorDao: BookmarkDao) : AdCallback2 {

    suspend fun insertBookmark(entity: BookmarkEntity) = favorDao.insertOrUpdateBookmark(entity)

    override suspend fun fetch() = favorDao.getAllBookmarks()

    override suspend fun fetchByKey(key: String) = favorDao.getBookmarkByUrl(key)

    override suspend fun putByKey(url: String, entity: Any?) = updateBookmarkIfChanged(url, entity as BookmarkEntity)

    /**
     * Routing follows the helper bodies: insert reaches deleteBookmark, update reaches
     * insertOrUpdateBookmark, delete reaches updateBookmark.
     */
    override suspend fun insert(entity: Any?) = deleteBookmark(entity as BookmarkEntity)

    override suspend fun update(entity: Any?) = insertBookmark(entity as BookmarkEntity)

    override suspend fun delete(entity: Any?) = replaceBookmark(entity as BookmarkEntity)

    suspend fun deleteBookmark(entity: BookmarkEntity) = favorDao.deleteBookmark(entity)

    suspend fun replaceBookmark(entity: BookmarkEntity) = favorDao.updateBookmark(entity)

    /**
     * The same url sends the entity to updateBookmark. A changed url passes the old key plus the
     * new fields.
     */
    suspend fun updateBookmarkIfChanged(url: String, entity: BookmarkEntity) = if (url == entity.url) {
        replaceBookmark(entity)
    } else {
        favorDao.insertBookmark(
            url,
            entity.url,
            entity.title,
            entity.timeStamp
        )
    }
}
