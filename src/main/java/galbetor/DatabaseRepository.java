/*
 * Exposes history records stored in VelreVelDatabase through a process-wide singleton. Its methods
 * forward to the database's DAO in coroutine-continuation style. Companion.getInstance creates the
 * single instance lazily, using double-checked locking on a shared lock object and a volatile
 * field. The static getInstance only reads the field, so it can return null before the companion
 * has run.
 */
package galbetor;

import com.calculator.velrevel.db.VelreVelDatabase;

import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DatabaseRepository implements CallbackContract {

    public static final Companion companion = new Companion((n80)null);

    private static volatile DatabaseRepository instance;

    private static final Object lock = new Object();

    private DatabaseRepository() {
    }

    @Override
    public Object getAllRecords(a30<? super List<HistoryEntity>> continuation) {
        return VelreVelDatabase.Companion.getInstance().getDao().getAll(continuation);
    }

    @Override
    public Object clearRecords(a30<? super p14> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().getDao().deleteAll(continuation);
        // When the DAO suspends, the suspension marker is returned unchanged so the caller resumes
        // later. Otherwise the call has finished, and p14.OooO00o is returned in place of the
        // DAO's own result.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : p14.OooO00o;
    }

    public Object insert(HistoryEntity record, a30<? super Long> continuation) {
        return VelreVelDatabase.Companion.getInstance().getDao().insert(record, continuation);
    }

    /**
     * The marker argument is ignored; it only gives Companion a way to reach the private
     * constructor.
     */
    public DatabaseRepository(n80 marker) {
        this();
    }

    public static final DatabaseRepository getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final void setInstance(DatabaseRepository repository) {
        instance = repository;
    }

    public static final class Companion {
        private Companion() {
        }

        public DatabaseRepository getInstance() {
            if(DatabaseRepository.getInstance() == null) {
                synchronized(DatabaseRepository.getLock()) {
                    // The field is checked again inside the lock because another thread may have
                    // created the instance between the first check and taking the lock.
                    if(DatabaseRepository.getInstance() == null) {
                        DatabaseRepository.setInstance(new DatabaseRepository((n80)null));
                    }

                    p14 unit = p14.OooO00o;
                }
            }

            DatabaseRepository repository = DatabaseRepository.getInstance();
            yl1.OooO0OO(repository);
            return repository;
        }

        public Companion(n80 marker) {
            this();
        }
    }
}
