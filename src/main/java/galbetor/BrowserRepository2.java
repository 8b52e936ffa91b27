/*
 * Wraps the search-key DAO of a shared BrowserDatabase behind the EntryDao interface, handing each
 * call straight to that DAO along with the caller's continuation object. One repository is created
 * lazily through Companion.getInstance, using double-checked locking on a private lock object.
 * Methods return either the DAO's own result or the coroutine-suspended marker, so callers must be
 * ready to resume through the continuation they passed.
 */
package galbetor;

import android.content.Context;

import com.renrafen.velrevel.browser.data.db.BrowserDatabase;

import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class BrowserRepository2 implements EntryDao {
    private final BrowserDatabase database;

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked first check also sees a
     * fully constructed repository.
     */
    private volatile static BrowserRepository2 instance;

    private static final Object lock = new Object();

    private BrowserRepository2(Context context) {
        database = BrowserDatabase.Companion.getInstance(context);
    }

    /**
     * The marker argument is unused; the call goes straight to the context-only constructor.
     */
    public BrowserRepository2(Context context, n80 marker) {
        this(context);
    }

    @Override
    public Object getAllEntries(a30<? super List<SearchKeyEntity2>> $completion) {
        BrowserDatabase browserDatabase = database;
        return browserDatabase.searchKeyDao().getAll($completion);
    }

    @Override
    public Object getSummary(a30<? super p14> $completion) {
        BrowserDatabase browserDatabase = database;
        // Despite the method name, this calls deleteAll on the DAO.
        Object result = browserDatabase.searchKeyDao().deleteAll($completion);
        // If deleteAll suspended, the suspended marker is passed back unchanged; otherwise its
        // result is dropped and p14.OooO00o is returned in its place.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : p14.OooO00o;
    }

    @Override
    public Object update(SearchKeyEntity2 entity, a30<? super Integer> $completion) {
        BrowserDatabase browserDatabase = database;
        return browserDatabase.searchKeyDao().update(entity, $completion);
    }

    @Override
    public Object insert(SearchKeyEntity2 entity, a30<? super Long> $completion) {
        BrowserDatabase browserDatabase = database;
        return browserDatabase.searchKeyDao().insert(entity, $completion);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(n80 marker) {
            this();
        }

        public final BrowserRepository2 getInstance(Context context) {
            // The first check skips the lock once the instance exists; the second, inside the
            // lock, stops two threads that both saw null from each building a repository.
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        // Only the application context of whatever context is passed is kept.
                        Context appContext = context.getApplicationContext();
                        instance = new BrowserRepository2(appContext, null);
                    }
                    p14 unit = p14.OooO00o;
                }
            }
            BrowserRepository2 repository2 = instance;
            return repository2;
        }
    }

    public static final Factory Companion = new Factory(null);
}
