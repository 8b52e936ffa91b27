/*
 * Exposes link records through HistoryRepository by calling
 * VelreVelDatabase.companion.getInstance().linkDao() again in each method, so this class keeps no
 * DAO. Companion.getInstance creates the single repository lazily: it checks the volatile instance
 * before and after taking lock, reading and writing it through the static getInstance and
 * setInstance. Every method returns the DAO's result unchanged, including its Continuation-based
 * suspension value.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.calculator.velrevel.db.VelreVelDatabase;

import java.util.List;
import kotlin.Unit;

/**
 * Process-wide singleton that forwards every call to the link DAO of the current VelreVelDatabase
 * instance.
 */
public final class VelreVelDatabaseRepository implements HistoryRepository {
    /**
     * Volatile so a thread that skips the lock still sees a fully constructed repository.
     */
    private static volatile VelreVelDatabaseRepository instance = null;
    private static final Object lock = new Object();

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * This is double-checked locking: the second check inside lock stops two racing first
         * calls from each building a repository.
         */
        public final VelreVelDatabaseRepository getInstance() {
            if (VelreVelDatabaseRepository.getInstance() == null) {
                synchronized (VelreVelDatabaseRepository.getLock()) {
                    if (VelreVelDatabaseRepository.getInstance() == null) {
                        VelreVelDatabaseRepository.setInstance(new VelreVelDatabaseRepository(null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            VelreVelDatabaseRepository instance = VelreVelDatabaseRepository.getInstance();
            return instance;
        }
    }

    public static final VelreVelDatabaseRepository getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    /**
     * Passing null makes the next Companion.getInstance build a fresh repository.
     */
    public static final void setInstance(VelreVelDatabaseRepository velreVelDatabaseRepository) {
        instance = velreVelDatabaseRepository;
    }

    private VelreVelDatabaseRepository() {
    }

    /**
     * The companion calls this public constructor, which takes the Kotlin marker and runs the
     * private one; the marker is ignored.
     */
    public VelreVelDatabaseRepository(DefaultConstructorMarker constructorMarker) {
        this();
    }

    @Override
    public Object getAll(Continuation<? super List<LinkEntity>> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        return companion.getInstance().linkDao().getAll(continuation);
    }

    @Override
    public Object getByKey(String str, Continuation<? super LinkEntity> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        return companion.getInstance().linkDao().getByKey(str, continuation);
    }

    @Override
    public Object insertItem(LinkEntity linkEntity, Continuation<? super Integer> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        return companion.getInstance().linkDao().insertItem(linkEntity, continuation);
    }

    @Override
    public Object deleteItem(LinkEntity linkEntity, Continuation<? super Integer> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        return companion.getInstance().linkDao().deleteItem(linkEntity, continuation);
    }

    @Override
    public Object insertRecord(LinkEntity linkEntity, Continuation<? super Long> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        return companion.getInstance().linkDao().insertRecord(linkEntity, continuation);
    }

    @Override
    public Object updateRecordPath(String str, LinkEntity linkEntity, Continuation<? super Integer> continuation) {
        VelreVelDatabase.Companion companion = VelreVelDatabase.companion;
        // Only the url, title and timestamp of linkEntity are passed to updateRecord, keyed by
        // str; no other field of the entity is passed.
        return companion.getInstance().linkDao().updateRecord(str, linkEntity.getUrl(), linkEntity.getTitle(), linkEntity.getTimeStamp(), continuation);
    }
}
