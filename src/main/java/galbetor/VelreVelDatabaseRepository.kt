package galbetor

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.bean.BackupBean

/**
 * Thin wrapper over the DAO returned by bookmarkDao(). Every call fetches
 * VelreVelDatabase.getInstance() again, so this class keeps no database state of its own.
 */
class VelreVelDatabaseRepository private constructor() : BackupDataSource {

    companion object {
        @Volatile
        private var instance: VelreVelDatabaseRepository? = null
        private val lock = Any()

        fun getInstance(): VelreVelDatabaseRepository {
            // Double-checked locking. The outer check skips the lock once instance is set. The
            // inner check stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = VelreVelDatabaseRepository()
                    }
                }
            }
            // Cannot be null here, because both paths above either find or assign an instance and
            // nothing resets it.
            return instance!!
        }
    }


    suspend fun queryByDriveId(type: String): BackupBean? =
        VelreVelDatabase.getInstance().bookmarkDao().queryByDriveId(type)

    override suspend fun markBackupState(type: Int, index: Long, state: Long) {
        VelreVelDatabase.getInstance().bookmarkDao().markBackupState(type, index, state)
    }

    override suspend fun updateBackupTime(type: Int, index: Long, state: Long) {
        VelreVelDatabase.getInstance().bookmarkDao().updateBackupTime(type, index, state)
    }

    override suspend fun removeBackupRecord(type: Int, index: Long, state: Long) {
        VelreVelDatabase.getInstance().bookmarkDao().removeBackupRecord(type, index, state)
    }

    suspend fun deleteBackupRecord(type: Int, index: Long) {
        VelreVelDatabase.getInstance().bookmarkDao().deleteBackupRecord(type, index)
    }

    suspend fun saveBackup(record: BackupBean) {
        VelreVelDatabase.getInstance().bookmarkDao().saveBackup(record)
    }

    suspend fun getBackupByName(type: String): BackupBean? =
        VelreVelDatabase.getInstance().bookmarkDao().getBackupByName(type)


    suspend fun getBackupsByDriveId(type: String): List<BackupBean> =
        VelreVelDatabase.getInstance().bookmarkDao().getBackupsByDriveId(type)

    suspend fun getBackupsByParent(type: String): List<BackupBean> =
        VelreVelDatabase.getInstance().bookmarkDao().getBackupsByParent(type)

    suspend fun saveBackups(vararg records: BackupBean) {
        VelreVelDatabase.getInstance().bookmarkDao().saveBackups(*records)
    }

    /**
     * Passes the DAO's Int result through unchanged.
     */
    suspend fun deleteByDriveId(type: String): Int =
        VelreVelDatabase.getInstance().bookmarkDao().deleteByDriveId(type)

    suspend fun updateBackupDriveId(type: Int, index: Long, state: String): Int =
        VelreVelDatabase.getInstance().bookmarkDao().updateBackupDriveId(type, index, state)

    suspend fun updateBackupName(type: Int, name: String): Int =
        VelreVelDatabase.getInstance().bookmarkDao().updateBackupName(type, name)

    suspend fun removeBackupByDriveId(type: String) {
        VelreVelDatabase.getInstance().bookmarkDao().removeBackupByDriveId(type)
    }

    suspend fun getBackupState(driveId: String): BackupBean? =
        VelreVelDatabase.getInstance().bookmarkDao().getBackupState(driveId)

    suspend fun updateBackupInfo(type: String, index: Int, state: String, path: String) {
        VelreVelDatabase.getInstance().bookmarkDao().updateBackupInfo(type, index, state, path)
    }

    suspend fun clearBackupByDriveId(driveId: String) {
        VelreVelDatabase.getInstance().bookmarkDao().clearBackupByDriveId(driveId)
    }

}
