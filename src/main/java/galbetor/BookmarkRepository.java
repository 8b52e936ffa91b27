package galbetor;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every method delegates to the dao and passes its continuation-based result through as Object.
 * As a SuspendStore the entities come in untyped and are cast to BookmarkEntity.
 */
public final class BookmarkRepository implements AdCallback2 {
    private final BookmarkDao favorDao;

    public BookmarkRepository(BookmarkDao favorDao) {
        // A null dao fails here, not on first use.
        Intrinsics.checkNotNullParameter(favorDao, "favorDao");
        this.favorDao = favorDao;
    }

    @Override // galbetor.AdCallback2
    public Object insert(Object entity, Continuation continuation) {
        BookmarkEntity favorBean = (BookmarkEntity) entity;
        return this.favorDao.insertOrUpdateBookmark(favorBean,continuation);
    }

    @Override // galbetor.AdCallback2
    public Object update(Object entity, Continuation continuation) {
        BookmarkEntity favorBean = (BookmarkEntity) entity;
        return this.favorDao.updateBookmark(favorBean,continuation);
    }

    @Override // galbetor.AdCallback2
    public Object putByKey(String oldUrl, Object entity, Continuation continuation) {
        BookmarkEntity favorBean = (BookmarkEntity) entity;
        // If the URL is unchanged, a plain update is enough. Otherwise the dao's insertBookmark
        // sets the new URL, title and timestamp on the row of oldUrl.
        if (Intrinsics.areEqual(oldUrl, favorBean.getUrl())) {
            return update(favorBean,continuation);
        }
        return this.favorDao.insertBookmark(oldUrl, favorBean.getUrl(), favorBean.getTitle(), favorBean.getTimeStamp(), continuation);
    }

    @Override // galbetor.AdCallback2
    public Object fetch(Continuation continuation) {
        return this.favorDao.getAllBookmarks(continuation);
    }

    @Override // galbetor.AdCallback2
    public Object fetchByKey(String url, Continuation continuation) {
        return this.favorDao.getBookmarkByUrl(url, continuation);
    }

    @Override // galbetor.AdCallback2
    public Object delete(Object entity, Continuation continuation) {
        BookmarkEntity favorBean = (BookmarkEntity) entity;
        return this.favorDao.deleteBookmark(favorBean,continuation);
    }
}
