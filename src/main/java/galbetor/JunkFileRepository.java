/*
 * Provides one shared repository that serves GenericDao calls for LinkEntity rows by forwarding
 * each to the RequestApi dao fetched from VelreVelDatabase when the instance is built. Every
 * method takes a Kotlin Continuation and returns the dao's result or its suspension marker
 * unchanged. Companion.get creates the instance lazily under a shared lock, while the static
 * setter lets any caller replace or clear it.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.calculator.velrevel.db.VelreVelDatabase;

import java.util.List;

/**
 * 操作记录仓库
 */
public final class JunkFileRepository implements GenericDao<LinkEntity> {
    /**
     * Null until Companion.get first runs or setInstance is called.
     */
    private static JunkFileRepository instance;
    public static final Companion companion = new Companion(null);
    private static final Object lock = new Object();
    private final RequestApi dao;

    private JunkFileRepository() {
        this.dao = VelreVelDatabase.Companion.getInstance().getTransferDao();
    }

    /**
     * The marker argument is ignored. Every instance takes its dao, the link table's, from
     * VelreVelDatabase.Companion.getInstance().
     */
    public JunkFileRepository(final DefaultConstructorMarker marker) {
        this();
    }

    public static final JunkFileRepository getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    /**
     * Public, so the instance can be swapped; get returns whatever was last stored here.
     */
    public static final void setInstance(final JunkFileRepository repository) {
        instance = repository;
    }

    @Override
    public Object getAll(final Continuation<? super List<? extends LinkEntity>> continuation) {
        return dao.loadSession(continuation);
    }

    @Override
    public Object getByKey(final String encryptPath, final Continuation<? super LinkEntity> continuation) {
        return dao.loadByKey(encryptPath, continuation);
    }

    @Override
    public Object update(final LinkEntity entity, final Continuation<? super Integer> continuation) {
        return dao.deleteRequest(entity, continuation);
    }

    @Override
    public Object delete(final LinkEntity entity, final Continuation<? super Integer> continuation) {
        return dao.submitRequest(entity, continuation);
    }

    @Override
    public Object insert(final LinkEntity record, final Continuation<? super Long> continuation) {
        return dao.updateRequest(record, continuation);
    }

    @Override
    public Object updateFor(final String path, final LinkEntity record, final Continuation<? super Integer> continuation) {
        // Sends the path with the record's url, title and timestamp rather than the entity itself;
        // a null record throws before the dao is reached.
        return dao.postEvent(path, record.getUrl(), record.getTitle(), record.getTimeStamp(), continuation);
    }

    /**
     * The link table keeps nothing to refresh; every read goes to the table itself.
     */
    @Override
    public Object fetchSnapshot(final Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    /**
     * 单例入口
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final JunkFileRepository get() {
            // The unlocked check skips the lock once an instance exists; the second check inside
            // it stops two racing callers from both creating one.
            if (JunkFileRepository.getInstance() == null) {
                synchronized (JunkFileRepository.getLock()) {
                    if (JunkFileRepository.getInstance() == null) {
                        JunkFileRepository.setInstance(new JunkFileRepository(null));
                    }
                    final var p = Unit.INSTANCE;
                }
            }
            final var instance = JunkFileRepository.getInstance();
            // Throws NullPointerException instead of returning null if the instance was cleared
            // through setInstance after creation.
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}
