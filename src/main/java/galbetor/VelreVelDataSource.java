package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.calculator.velrevel.db.VelreVelDatabase;

import java.util.List;

public final class VelreVelDataSource implements ItemDao {
    /**
     * It is volatile, so a fully constructed instance is visible to threads that skip the lock in
     * Companion.getInstance.
     */
    private static volatile VelreVelDataSource instance;
    private static final Object LOCK = new Object();
    public static final Companion Companion = new Companion(null);

    private VelreVelDataSource() {
    }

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

    /**
     * Each DAO call fetches the database instance again and forwards the continuation unchanged.
     */
    @Override
    public Object getAll(Continuation<? super List<SearchKeyEntity>> completion) {
        return VelreVelDatabase.Companion.getInstance().searchKeyDao().getAll(completion);
    }

    @Override
    public Object update(SearchKeyEntity entity, Continuation<? super Integer> completion) {
        return VelreVelDatabase.Companion.getInstance().searchKeyDao().update(entity, completion);
    }

    @Override
    public Object insert(SearchKeyEntity entity, Continuation<? super Long> completion) {
        return VelreVelDatabase.Companion.getInstance().searchKeyDao().insert(entity, completion);
    }

    @Override
    public Object getSettings(Continuation<? super Unit> completion) {
        // The OooO00o.OooO0Oo() marker is passed through as is. Any other result is replaced by
        // Unit.
        Object result = VelreVelDatabase.Companion.getInstance().searchKeyDao().getSettings(completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked creation: the field is checked again under LOCK, so racing callers create
         * only one instance through this path.
         */
        public final VelreVelDataSource getInstance() {
            if (VelreVelDataSource.getInstance() == null) {
                synchronized (VelreVelDataSource.getLock()) {
                    if (VelreVelDataSource.getInstance() == null) {
                        VelreVelDataSource.setInstance(new VelreVelDataSource(null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            VelreVelDataSource instance = VelreVelDataSource.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }
}
