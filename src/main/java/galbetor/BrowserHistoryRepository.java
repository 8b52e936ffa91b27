/*
 * Provides one process-wide AdProvider whose fetch, lookup, insert, update, put and delete calls
 * all pass straight to a LinkRepository built on the tab DAO of BrowserDatabase.
 * Companion.getDatabaseInstance creates that single instance lazily with double-checked locking on
 * a shared lock object and keeps it in a volatile static field; later calls return the same
 * object. Each data method takes a Kotlin Continuation and returns whatever the repository
 * returns, so suspension and results are handled there.
 */
package galbetor;


import android.content.Context;

import com.renrafen.velrevel.browser.data.db.BrowserDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserHistoryRepository implements AdProvider {
    private final LinkRepository repository;
    /**
     * Volatile so that a thread which sees a non-null value also sees the fully built object under
     * double-checked locking.
     */
    private static volatile BrowserHistoryRepository instance;
    public static final Companion Companion = new Companion(null);
    private static final Object lock = new Object();

    private BrowserHistoryRepository(LinkRepository repository) {
        this.repository = repository;
    }

    public BrowserHistoryRepository(LinkRepository repository, DefaultConstructorMarker marker) {
        this(repository);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BrowserHistoryRepository getDatabaseInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The first check skips locking once the instance exists; the second, inside the lock,
            // stops two racing threads from each building one.
            if (getInstance() == null) {
                synchronized (getLock()) {
                    if (getInstance() == null) {
                        // The application context is used so the long-lived singleton does not
                        // keep the caller's context.
                        Context appContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
                        ItemDao dao = BrowserDatabase.Companion.getInstance(appContext).getTabDao();
                        LinkRepository repository = new LinkRepository(dao);
                        setInstance(new BrowserHistoryRepository(repository, null));
                    }
                }
            }
            BrowserHistoryRepository browserHistoryRepository = getInstance();
            Intrinsics.checkNotNull(browserHistoryRepository);
            return browserHistoryRepository;
        }
    }

    public static final Object getLock() {
        return lock;
    }

    public static final BrowserHistoryRepository getInstance() {
        return instance;
    }

    public static final void setInstance(BrowserHistoryRepository instance) {
        BrowserHistoryRepository.instance = instance;
    }

    /**
     * Delegates unchanged; the returned Object may be a suspension marker or the result, following
     * Kotlin's Continuation convention.
     */
    @Override
    public Object fetch(Continuation continuation) {
        return this.repository.fetch(continuation);
    }

    @Override
    public Object fetchByKey(String domain, Continuation continuation) {
        return this.repository.fetchByKey(domain, continuation);
    }

    @Override
    public Object update(Object item, Continuation continuation) {
        return this.repository.update(item, continuation);
    }

    @Override
    public Object insert(Object item, Continuation continuation) {
        return this.repository.insert(item, continuation);
    }

    @Override
    public Object putByKey(String key, Object item, Continuation continuation) {
        return this.repository.putByKey(key, item, continuation);
    }

    @Override
    public Object delete(Object item, Continuation continuation) {
        return this.repository.delete(item, continuation);
    }
}
