/*
 * Implements Repository as a lazily created, process-wide singleton. Each method gets the
 * VelreVelDatabase instance and forwards to one call on its setting DAO, passing the caller's
 * continuation through. Companion.getInstance creates the instance by locking on LOCK and checking
 * a volatile field twice, so threads that call it at the same time on first use share one object.
 * setInstance replaces the stored instance directly.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.calculator.velrevel.db.VelreVelDatabase;

import java.util.List;
import kotlin.Unit;

public final class VelreVelDataSource implements Repository {
    private static volatile VelreVelDataSource instance;
    private static final Object LOCK = new Object();
    public static final Companion Companion = new Companion(null);

    private VelreVelDataSource() {
    }

    /**
     * The marker argument is ignored, and construction goes to the private constructor.
     */
    public VelreVelDataSource(DefaultConstructorMarker marker) {
        this();
    }

    public static final VelreVelDataSource getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public static final void setInstance(VelreVelDataSource dataSource) {
        instance = dataSource;
    }

    @Override
    public Object insertRecord(Continuation<? super List<SearchKeyEntity>> completion) {
        // The DAO's receive result is returned unchanged; the continuation type shows the final
        // value is a list of SearchKeyEntity.
        return VelreVelDatabase.Companion.getInstance().getSettingDao().receive(completion);
    }

    @Override
    public Object updateItem(SearchKeyEntity entity, Continuation<? super Integer> completion) {
        // sendOrNull's result is returned unchanged; the continuation expects an Integer.
        return VelreVelDatabase.Companion.getInstance().getSettingDao().sendOrNull(entity, completion);
    }

    @Override
    public Object insertItem(SearchKeyEntity entity, Continuation<? super Long> completion) {
        // send's result is returned unchanged; the continuation expects a Long.
        return VelreVelDatabase.Companion.getInstance().getSettingDao().send(entity, completion);
    }

    @Override
    public Object deleteRecords(Continuation<? super Unit> completion) {
        // The COROUTINE_SUSPENDED marker is passed through as is. Any other result is replaced by
        // Unit.
        Object result = VelreVelDatabase.Companion.getInstance().getSettingDao().receiveOrNull(completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final VelreVelDataSource getInstance() {
            // Once the instance exists, this unlocked check lets callers skip the lock.
            if (VelreVelDataSource.getInstance() == null) {
                synchronized (VelreVelDataSource.getLock()) {
                    // The second check inside the lock makes sure a thread that waited for the
                    // lock does not create a second instance.
                    if (VelreVelDataSource.getInstance() == null) {
                        VelreVelDataSource.setInstance(new VelreVelDataSource(null));
                    }
                }
            }
            VelreVelDataSource instance = VelreVelDataSource.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}
