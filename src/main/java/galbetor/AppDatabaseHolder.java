/*
 * Lazily builds one shared AppDatabaseHolder and, as a ListAdapterSource, forwards icon update,
 * lookup by key and insert to the icon DAO of the VelreVelDatabase singleton.
 * Companion.getInstance, reached through INSTANCE, does double-checked creation through the static
 * instance and lock accessors. The data methods hold no state and return the DAO call's result.
 */
package galbetor;

import com.calculator.velrevel.db.VelreVelDatabase;

public final class AppDatabaseHolder implements ListAdapterSource {

    /**
     * volatile makes a holder assigned under the lock visible to threads that read it without
     * locking.
     */
    private static volatile AppDatabaseHolder instance;
    private static final Object lock = new Object();

    private AppDatabaseHolder() {
    }

    public AppDatabaseHolder(n80 marker) {
        this();
    }

    public static final AppDatabaseHolder getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final void setInstance(AppDatabaseHolder appDatabaseHolder) {
        instance = appDatabaseHolder;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(n80 marker) {
            this();
        }

        public final AppDatabaseHolder getInstance() {
            if (AppDatabaseHolder.getInstance() == null) {
                synchronized (AppDatabaseHolder.getLock()) {
                    // Rechecked under the lock because two threads can both pass the first check;
                    // only the first to enter creates the holder.
                    if (AppDatabaseHolder.getInstance() == null) {
                        AppDatabaseHolder.setInstance(new AppDatabaseHolder(null));
                    }
                }
            }
            AppDatabaseHolder instance2 = AppDatabaseHolder.getInstance();
            yl1.OooO0OO(instance2);
            return instance2;
        }
    }

    public static final AppDatabaseHolder.Companion INSTANCE = new AppDatabaseHolder.Companion(null);

    @Override
    public Object updateItem(IconEntity iconEntity, a30<? super Integer> continuation) {
        return VelreVelDatabase.companion.getInstance().iconDao().update(iconEntity, continuation);
    }

    @Override
    public Object getByKey(String str, a30<? super IconEntity> continuation) {
        return VelreVelDatabase.companion.getInstance().iconDao().queryByKey(str, continuation);
    }

    @Override
    public Object insertItem(IconEntity iconEntity, a30<? super Long> continuation) {
        return VelreVelDatabase.companion.getInstance().iconDao().insert(iconEntity, continuation);
    }
}
