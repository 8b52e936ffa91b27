/*
 * Exposes browser history as one lazily created repository shared by the whole process, which
 * forwards each call to a HistoryRepository3 built from the database's history DAO.
 * Companion.getInstance(Context) creates it on first use under the shared lock, and the volatile
 * field lets other threads see the finished object without taking the lock. getAll, deleteAll and
 * insertItem pass their CoroutineContinuation straight to the wrapped repository.
 */
package galbetor;

import kotlin.Unit;

import android.content.Context;

import com.renrafen.velrevel.browser.data.db.BrowserDatabase;

import java.util.List;
import kotlin.Unit;

/**
 * Repository for browser history, kept as a single shared instance
 */
public final class BrowserRepository implements UpdateListener {

    /**
     * Null until Companion.getInstance first runs. setInstance is public, so outside code can also
     * replace or clear it.
     */
    private static volatile BrowserRepository instance;

    public static final Companion Companion = new Companion(null);

    /**
     * Guards only the creation step in Companion.getInstance; reads of the instance do not take
     * it.
     */
    private static final Object lock = new Object();

    private final HistoryRepository3 database;

    private BrowserRepository(HistoryRepository3 database) {
        this.database = database;
    }

    /**
     * The marker is ignored; this constructor only delegates to the private one so that Companion
     * can build instances.
     */
    public BrowserRepository(HistoryRepository3 database, DefaultConstructorMarker marker) {
        this(database);
    }

    public static final Object getLock() {
        return lock;
    }

    public static final BrowserRepository getInstance() {
        return instance;
    }

    public static final void setInstance(BrowserRepository instance) {
        BrowserRepository.instance = instance;
    }

    @Override
    public Object getAll(CoroutineContinuation<? super List<HistoryEntity2>> continuation) {
        return database.getAll(continuation);
    }

    @Override
    public Object deleteAll(CoroutineContinuation<? super Unit> continuation) {
        Object result = database.deleteAll(continuation);
        // When the delegate returns the same object that OooO0Oo() returns, that object is passed
        // back unchanged; any other result is replaced by Unit.INSTANCE.
        if (result == kotlin.coroutines.intrinsics.OooO00o.OooO0Oo()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    public Object insertItem(HistoryEntity2 historyEntity, CoroutineContinuation<? super Long> continuation) {
        return database.insertHistory(historyEntity, continuation);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The instance is checked twice, once without the lock and again inside it, so two threads
         * racing on the first call still build only one repository. The database is opened with
         * the application context rather than the context passed in.
         */
        public final BrowserRepository getInstance(Context context) {
            Intrinsics.OooO0o(context, "context");
            if (BrowserRepository.getInstance() == null) {
                synchronized (BrowserRepository.getLock()) {
                    if (BrowserRepository.getInstance() == null) {
                        BrowserDatabase.Companion companion = BrowserDatabase.Companion;
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.OooO0o0(applicationContext, "context.applicationContext");
                        HistoryDao historyDao = companion.getInstance(applicationContext).historyDao();
                        HistoryRepository3 repo = new HistoryRepository3(historyDao);
                        BrowserRepository.setInstance(new BrowserRepository(repo, null));
                    }
                }
            }
            BrowserRepository instance = BrowserRepository.getInstance();
            Intrinsics.OooO0OO(instance);
            return instance;
        }
    }
}
