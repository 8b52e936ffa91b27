/*
 * Gives callers one shared repository through Companion.get, which creates the single instance
 * lazily under LOCK; instance, LOCK and their static accessors are the state that get works on.
 * Every call reaches the backup DAO through VelreVelDatabase and passes the arguments on
 * unchanged. Query methods return the DAO's result as is. Most write methods keep the coroutine
 * suspension marker but replace any finished result with Unit.INSTANCE, so a Kotlin caller either
 * resumes later or goes on at once.
 */
package galbetor;

import kotlin.Unit;

import com.calculator.velrevel.db.VelreVelDatabase;
import com.calculator.velrevel.drive.bean.BackupBean;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

/**
 * Process-wide repository that forwards each backup query and update to the backup DAO. The DAO is
 * fetched from the VelreVelDatabase singleton on every call.
 */
public final class BackupRepository implements RecordDao {
    /**
     * Volatile, so the unlocked first null check in Companion.get sees an instance that another
     * thread has fully built.
     */
    private static volatile BackupRepository instance;
    /**
     * Static entry point; its get method is how callers normally reach the shared repository,
     * since the no-argument constructor is private.
     */
    public static final BackupRepository.Companion Companion = new BackupRepository.Companion(null);
    /**
     * Monitor that Companion.get synchronizes on, so two threads racing through get cannot both
     * create an instance.
     */
    private static final Object LOCK = new Object();

    private BackupRepository() {}

    /**
     * Public constructor whose marker argument is ignored; Companion.get calls it with null.
     */
    public BackupRepository(DefaultConstructorMarker marker) {
        this();
    }

    public static final BackupRepository getInstance() {
        return instance;
    }

    /**
     * Replaces the cached instance; Companion.get hands out whatever non-null value this last
     * stored.
     */
    public static final void setInstance(BackupRepository repository) {
        instance = repository;
    }

    public static final Object getLock() {
        return LOCK;
    }

    public Object getBackupsByPath(String sourcePath, Continuation<? super List<BackupBean>> continuation) {
        // Returns the DAO's result unchanged: either the list, or COROUTINE_SUSPENDED when the
        // list will arrive later through continuation.
        return VelreVelDatabase.Companion.getInstance().backupDao().getBackupsByPath(sourcePath, continuation);
    }

    @Override
    public Object markUpdated(int type, long itemId, long timeStamp, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().markUpdated(type, itemId, timeStamp, continuation);
        // The suspension marker must go back unchanged so the caller suspends; any other value
        // means the update has finished, and it is replaced by Unit. The other write methods below
        // follow the same rule.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object markRenamed(int type, long itemId, long timeStamp, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().markRenamed(type, itemId, timeStamp, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object markDeleted(int type, long itemId, long timeStamp, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().markDeleted(type, itemId, timeStamp, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object deleteBackupsBefore(int type, long timeStamp, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().deleteBackupsBefore(type, timeStamp, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object insertBackup(BackupBean bean, Continuation<? super Unit> continuation) {
        // The DAO's insertBackup is called without the continuation, so this method never suspends
        // and returns Unit once that call returns.
        VelreVelDatabase.Companion.getInstance().backupDao().insertBackup(bean);
        return Unit.INSTANCE;
    }

    public Object queryFolderItems(String folderPath, Continuation<? super List<BackupBookmarkBean>> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().queryFolderItems(folderPath, continuation);
    }

    public Object getBackupByPath(String path, Continuation<? super BackupBean> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().getBackupByPath(path, continuation);
    }

    public Object queryItemsByName(String name, Continuation<? super List<BackupFileBean>> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().queryItemsByName(name, continuation);
    }

    public Object insertBackups(BackupBean[] beans, Continuation<? super Unit> continuation) {
        // Passes the DAO a copy of the array rather than the caller's own; a null beans array
        // throws NullPointerException here.
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().insertBackups(Arrays.copyOf(beans, beans.length), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object queryItemsByKey(String key, Continuation<? super List<NoteBackupBean>> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().queryItemsByKey(key, continuation);
    }

    public Object getBackupById(int type, long itemId, String driveId, Continuation<? super BackupBean> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().getBackupById(type, itemId, driveId, continuation);
    }

    public Object getBackupsByType(int type, String folderPath, Continuation<? super List<BackupBean>> continuation) {
        return VelreVelDatabase.Companion.getInstance().backupDao().getBackupsByType(type, folderPath, continuation);
    }

    public Object deleteBackupsByName(String name, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().deleteBackupsByName(name, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object listBackupsByPath(String path, Continuation<? super List<BackupBean>> continuation) {
        // The continuation is not passed on, so this is a plain DAO call whose value is returned
        // directly and never suspends.
        return VelreVelDatabase.Companion.getInstance().backupDao().listBackupsByPath(path);
    }

    public Object updateBackupInfo(String itemId, int type, String driveId, String path, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().updateBackupInfo(itemId, type, driveId, path, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object deleteBackupByPath(String path, Continuation<? super Unit> continuation) {
        Object result = VelreVelDatabase.Companion.getInstance().backupDao().deleteBackupByPath(path, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking: the first null test skips the lock once an instance exists, and
         * the second test, under LOCK, stops a thread that waited for the lock from creating a
         * second instance.
         */
        public final BackupRepository get() {
            if (BackupRepository.getInstance() == null) {
                synchronized (BackupRepository.getLock()) {
                    if (BackupRepository.getInstance() == null) {
                        BackupRepository.setInstance(new BackupRepository(null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            BackupRepository repository = BackupRepository.getInstance();
            // Throws NullPointerException if setInstance(null) cleared the instance between its
            // creation and this read.
            Intrinsics.checkNotNull(repository);
            return repository;
        }
    }
}
