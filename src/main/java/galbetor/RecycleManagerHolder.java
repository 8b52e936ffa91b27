/*
 * getManager reads the shared field and creates a RecycleManagerImpl only when the field is null.
 * Double-checked locking on the provider makes concurrent first callers receive the same instance.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.calculator.velrevel.recycle.RecycleManagerImpl;

/**
 * Holds one process-wide RecycleManager, created lazily by InstanceProvider or replaced through
 * setRecycleManager.
 */
public final class RecycleManagerHolder {

    public static final InstanceProvider instance = new InstanceProvider(null);
    /**
     * volatile lets the unlocked read in getManager see a manager that another thread has fully
     * published.
     */
    private static volatile RecycleManager recycleManager;

    public static final RecycleManager getRecycleManager() {
        return RecycleManagerHolder.recycleManager;
    }

    /**
     * Setting null makes the next getManager call create a new instance. Managers already handed
     * out stay with their callers.
     */
    public static final void setRecycleManager(RecycleManager noteDao2) {
        RecycleManagerHolder.recycleManager = noteDao2;
    }

    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        public /* synthetic */ InstanceProvider(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RecycleManager getManager() {
            RecycleManager manager;
            RecycleManager noteDao2 = RecycleManagerHolder.getRecycleManager();
            if (noteDao2 == null) {
                // The field is read again under the lock because another thread may have created
                // the manager between the first check and acquiring the lock.
                synchronized (this) {
                    manager = RecycleManagerHolder.getRecycleManager();
                    if (manager == null) {
                        manager = new RecycleManagerImpl();
                        RecycleManagerHolder.setRecycleManager(manager);
                    }
                }
                return manager;
            }
            return noteDao2;
        }
    }
}
