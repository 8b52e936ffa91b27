package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.browser.data.source.BookmarkLocalSource;

import java.util.List;

/**
 * 收藏库 3
 */
public final class BookmarkRepository3 implements BookmarkSource {

    public static final SingletonHolder Companion = new SingletonHolder(null);
    private static BookmarkRepository3  instance;
    private static final Object lock = new Object();
    /**
     * Every repository call forwards unchanged to this local source.
     */
    private final BookmarkLocalSource localSource;


    @Override
    public Object getByKey(String key, a30<? super BookmarkEntity> $completion) {
        return this.localSource.getByKey(key, $completion);
    }

    @Override
    public LiveData<List<BookmarkEntity>> getBookmarks() {
        return this.localSource.getBookmarks();
    }


    @Override
    public Object deleteBookmark(BookmarkEntity bookmark, a30<? super Integer> $completion) {
        return this.localSource.deleteBookmark(bookmark, $completion);
    }


    @Override
    public Object updateBookmark(BookmarkEntity bookmark, a30<? super Integer> $completion) {
        return this.localSource.updateBookmark(bookmark, $completion);
    }


    @Override
    public Object addBookmark(BookmarkEntity item,
                              a30<? super Long> $completion) {
        return this.localSource.addBookmark(item, $completion);
    }


    @Override
    public Object updateBookmarkUrl(String originUrl, BookmarkEntity item, a30<? super Integer> $completion) {
        return this.localSource.updateBookmarkUrl(originUrl, item, $completion);
    }

    private BookmarkRepository3() {
        this.localSource = BookmarkLocalSource.Companion.getInstance();
    }

    /**
     * The marker is ignored. SingletonHolder calls this with null.
     */
    public BookmarkRepository3(n80 marker) {
        this();
    }

    /**
     * Returns null until the holder's getInstance has created the repository.
     */
    public static final BookmarkRepository3 getInstance() {
        return instance;
    }

    /**
     * Replaces what every later getInstance call returns, outside the lock.
     */
    public static final void setInstance(BookmarkRepository3 repository) {
        instance = repository;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final class SingletonHolder {

        private SingletonHolder() {
        }

        public SingletonHolder(n80 marker) {
            this();
        }

        /**
         * Checks once without the lock and again inside it, so only one repository is created.
         */
        public final BookmarkRepository3 getInstance() {
            if (BookmarkRepository3.getInstance() == null) {
                synchronized (BookmarkRepository3.getLock()) {
                    if (BookmarkRepository3.getInstance() == null) {
                        BookmarkRepository3.setInstance(new BookmarkRepository3(null));
                    }
                    p14 unit = p14.OooO00o;
                }
            }

            BookmarkRepository3 repository = BookmarkRepository3.getInstance();
            yl1.OooO0OO(repository);
            return repository;
        }
    }
}
