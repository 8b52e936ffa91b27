/*
 * Implements BookmarkSource as a process-wide singleton that forwards each read and write to the
 * BookmarkLocalSource taken at construction. Continuation-taking methods pass the caller's
 * continuation straight through, so suspension and the returned count, row id or entity come from
 * the local source, while getAll and fetchSnapshot return at once. The instance is created lazily
 * under the shared lock and can be replaced through setInstance; the Companion holder routes to
 * the same static getInstance.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.browser.data.source.BookmarkLocalSource;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 收藏库 3
 */
public final class BookmarkRepository3 implements BookmarkSource {

    /**
     * Created with a null marker, which the holder's constructor ignores.
     */
    public static final SingletonHolder Companion = new SingletonHolder(null);
    private static BookmarkRepository3  instance;
    private static final Object lock = new Object();
    private final BookmarkLocalSource localSource;


    @Override
    public Object getByKey(String key, Continuation<? super BookmarkEntity> $completion) {
        return this.localSource.getEntity(key, $completion);
    }

    @Override
    public LiveData<List<BookmarkEntity>> getBookmarks() {
        return this.localSource.getAllNew();
    }

    /**
     * The bookmarks the observed list holds at this moment; empty before it has been loaded.
     */
    @Override
    public Object getAll(Continuation<? super List<? extends BookmarkEntity>> $completion) {
        // Reads the LiveData's current value without suspending or querying; getValue is null
        // until a value has been set, and that case becomes an empty list here.
        List<BookmarkEntity> current = this.localSource.getAllNew().getValue();
        return current != null ? current : Collections.<BookmarkEntity>emptyList();
    }

    /**
     * The local source keeps nothing to refresh; the observed list follows the table itself.
     */
    @Override
    public Object fetchSnapshot(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }

    @Override
    public Object delete(BookmarkEntity bookmark, Continuation<? super Integer> $completion) {
        return this.localSource.delete(bookmark, $completion);
    }

    @Override
    public Object update(BookmarkEntity bookmark, Continuation<? super Integer> $completion) {
        return this.localSource.update(bookmark, $completion);
    }

    @Override
    public Object insert(BookmarkEntity item, Continuation<? super Long> $completion) {
        return this.localSource.insert(item, $completion);
    }

    @Override
    public Object updateFor(String originUrl, BookmarkEntity item, Continuation<? super Integer> $completion) {
        return this.localSource.updateBookmark(originUrl, item, $completion);
    }

    /**
     * The local source is fetched once here, so every call on this repository goes to that same
     * instance.
     */
    private BookmarkRepository3() {
        this.localSource = BookmarkLocalSource.Companion.getInstance();
    }

    /**
     * Creates the repository on first use (see SingletonHolder).
     */
    public static final BookmarkRepository3 getInstance() {
        // Checked once without the lock for the fast path and again inside it, so two threads
        // racing on first use create only one repository.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BookmarkRepository3();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites the shared instance without taking the lock; later getInstance calls return this
     * value, and passing null makes the next call build a new one.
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

        public SingletonHolder(Object marker) {
            this();
        }

        /**
         * The same repository as BookmarkRepository3.getInstance().
         */
        public final BookmarkRepository3 getInstance() {
            return BookmarkRepository3.getInstance();
        }
    }
}
