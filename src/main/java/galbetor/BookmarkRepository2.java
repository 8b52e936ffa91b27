package galbetor;

import android.content.Context;

import com.renrafen.velrevel.browser.data.BookmarkEntity;
import com.renrafen.velrevel.browser.data.db.BrowserDatabase;

import java.util.List;

/**
 * Process-wide singleton that passes each bookmark call straight to the wrapped
 * BookmarkRepository. Obtain it through FACTORY.getInstance(context).
 */
public final class BookmarkRepository2 implements AdLoader6 {

    public static final Factory FACTORY = new Factory(null);
    /**
     * volatile so the unlocked first check in Factory.getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile BookmarkRepository2 instance;
    private static final Object LOCK = new Object();

    private final BookmarkRepository dao;



    private BookmarkRepository2(BookmarkRepository repository) {
        this.dao = repository;
    }

    /**
     * The marker argument is ignored. It only gives Factory a non-private way to construct.
     */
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
    public Object getAll(CoroutineContinuation<? super List<BookmarkEntity>> continuation) {
        return dao.getAll(continuation);
    }

    @Override
    public Object findByDomain(String str, CoroutineContinuation<? super BookmarkEntity> continuation) {
        return dao.findByDomain(str, continuation);
    }

    @Override
    public Object update(BookmarkEntity bookmarkEntity, CoroutineContinuation<? super Integer> continuation) {
        return dao.updateBookmark(bookmarkEntity, continuation);
    }

    @Override
    public Object insert(BookmarkEntity bookmarkEntity, CoroutineContinuation<? super Long> continuation) {
        return dao.insertBookmark(bookmarkEntity, continuation);
    }

    @Override
    public Object updateByUrl(String str, BookmarkEntity bookmarkEntity, CoroutineContinuation<? super Integer> continuation) {
        return dao.replaceBookmark(str, bookmarkEntity, continuation);
    }

    @Override
    public Object deleteBookmark(BookmarkEntity bookmarkEntity, CoroutineContinuation<? super Integer> continuation) {
        return dao.deleteBookmark(bookmarkEntity, continuation);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(ReservedSlot80 defaultConstructorMarker) {
            this();
        }

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two racing threads from both building one.
         */
        public final BookmarkRepository2 getInstance(Context context) {
            NullChecks.checkNotNullParameter(context, "context");
            if (BookmarkRepository2.getInstance() == null) {
                synchronized (BookmarkRepository2.getLock()) {

                    if (BookmarkRepository2.getInstance() == null) {
                        BrowserDatabase.Companion companion = BrowserDatabase.Companion;
                        Context applicationContext = context.getApplicationContext();
                        NullChecks.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        BookmarkDao2 bookmarkDao = companion.getInstance(applicationContext).bookmarkDao();
                        BookmarkRepository repository = new BookmarkRepository(bookmarkDao);
                        BookmarkRepository2.setInstance(new BookmarkRepository2(repository, null));
                    }

                    UnitValue unit = UnitValue.INSTANCE;
                }
            }

            BookmarkRepository2 repository2 = BookmarkRepository2.getInstance();
            // Fails fast if the instance is somehow still unset after initialisation.
            NullChecks.checkNotNull(repository2);
            return repository2;
        }


    }
}
