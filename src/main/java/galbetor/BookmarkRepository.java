package galbetor;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import java.util.List;

/**
 * Every method delegates to the dao and passes its continuation-based result through as Object.
 */
public final class BookmarkRepository implements AdLoader6 {
    private final BookmarkDao2 favorDao;

    public BookmarkRepository(BookmarkDao2 favorDao) {
        // A null dao fails here, not on first use.
        Intrinsics.checkNotNullParameter(favorDao, "favorDao");
        this.favorDao = favorDao;
    }

    @Override // galbetor.AdLoader6
    public Object insertBookmark(BookmarkEntity favorBean, Continuation<? super Long> continuation) {
        return this.favorDao.insertBookmark(favorBean,continuation);
    }

    @Override // galbetor.AdLoader6
    public Object updateBookmark(BookmarkEntity favorBean, Continuation<? super Integer> continuation) {
        return this.favorDao.updateBookmark(favorBean,continuation);
    }

    @Override // galbetor.AdLoader6
    public Object replaceBookmark(String str, BookmarkEntity favorBean, Continuation<? super Integer> continuation) {
        // If the URL is unchanged, a plain update is enough. Otherwise updateUrlAndTitle is called
        // with the old URL str plus the new URL, title and timestamp.
        if (Intrinsics.areEqual(str, favorBean.getUrl())) {
            return updateBookmark(favorBean,continuation);
        }
        return this.favorDao.updateUrlAndTitle(str, favorBean.getUrl(), favorBean.getTitle(), favorBean.getTimeStamp(), continuation);
    }

    @Override // galbetor.AdLoader6
    public Object getAll(Continuation<? super List<BookmarkEntity>> continuation) {
        return this.favorDao.getAllBookmarks(continuation);
    }

    @Override // galbetor.AdLoader6
    public Object findByDomain(String str, Continuation<? super BookmarkEntity> continuation) {
        return this.favorDao.getBookmarkByUrl(str, continuation);
    }

    @Override // galbetor.AdLoader6
    public Object deleteBookmark(BookmarkEntity favorBean, Continuation<? super Integer> continuation) {
        return this.favorDao.deleteBookmark(favorBean,continuation);
    }
}
