/*
 * Provides a lazily created, process-wide bookmark store that implements AdCallback2 by forwarding
 * each call and its continuation unchanged to a wrapped BookmarkRepository. Factory.getInstance
 * builds the singleton on first use with double-checked locking on a shared lock object, taking
 * the DAO from the database obtained with the application context. The static instance and lock
 * are exposed through accessors so the nested Factory can read and set them.
 */
package galbetor;

import android.content.Context;

import com.renrafen.velrevel.browser.data.db.BrowserDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkRepository2 implements AdCallback2 {

    public static final Factory FACTORY = new Factory(null);
    /**
     * Volatile, so a thread that sees a non-null reference on the unlocked fast path also sees the
     * fully constructed object.
     */
    private static volatile BookmarkRepository2 instance;
    private static final Object LOCK = new Object();

    private final BookmarkRepository dao;



    private BookmarkRepository2(BookmarkRepository repository) {
        this.dao = repository;
    }

    public BookmarkRepository2(BookmarkRepository repository, ReservedSlot80 defaultConstructorMarker) {
        this(repository);
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final BookmarkRepository2 getInstance() {
        return instance;
    }

    public static final void setInstance(BookmarkRepository2 bookmarkRepository2) {
        instance = bookmarkRepository2;
    }

    @Override
    public Object fetch(Continuation continuation) {
        return dao.fetch(continuation);
    }

    @Override
    public Object fetchByKey(String key, Continuation continuation) {
        return dao.fetchByKey(key, continuation);
    }

    @Override
    public Object update(Object bookmarkEntity, Continuation continuation) {
        return dao.update(bookmarkEntity, continuation);
    }

    @Override
    public Object insert(Object bookmarkEntity, Continuation continuation) {
        return dao.insert(bookmarkEntity, continuation);
    }

    @Override
    public Object putByKey(String key, Object bookmarkEntity, Continuation continuation) {
        return dao.putByKey(key, bookmarkEntity, continuation);
    }

    @Override
    public Object delete(Object bookmarkEntity, Continuation continuation) {
        return dao.delete(bookmarkEntity, continuation);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(ReservedSlot80 defaultConstructorMarker) {
            this();
        }

        public final BookmarkRepository2 getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // This fast path skips locking once the singleton exists.
            if (BookmarkRepository2.getInstance() == null) {
                synchronized (BookmarkRepository2.getLock()) {

                    // Rechecked under the lock so that two threads that both passed the first test
                    // create only one repository.
                    if (BookmarkRepository2.getInstance() == null) {
                        BrowserDatabase.Companion companion = BrowserDatabase.Companion;
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        BookmarkDao bookmarkDao = companion.getInstance(applicationContext).getFolderDao();
                        BookmarkRepository repository = new BookmarkRepository(bookmarkDao);
                        BookmarkRepository2.setInstance(new BookmarkRepository2(repository, null));
                    }

                }
            }

            // Read again after the block because another thread may have set the instance; the
            // not-null check turns an unexpected null into an exception.
            BookmarkRepository2 repository2 = BookmarkRepository2.getInstance();
            Intrinsics.checkNotNull(repository2);
            return repository2;
        }


    }
}
