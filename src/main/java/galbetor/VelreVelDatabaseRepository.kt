package galbetor

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.bean.BackupBean

/**
 * Thin wrapper over the backup DAO. Every call fetches VelreVelDatabase.getInstance() again, so
 * this class keeps no database state of its own.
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


    private val dao: BackupDao
        get() = VelreVelDatabase.getInstance().backupDao

    /** All backup records of the user. */
    suspend fun queryByDriveId(userId: String): List<BackupBean> = dao.getBackupsByUser(userId)

    /** The item was renamed: its Drive copy gets the new name at the next sync. */
    override suspend fun markBackupState(type: Int, index: Long, state: Long) {
        dao.markToBeRename(type, index, state)
    }

    /** The item changed: its record is flagged for re-upload at the next sync. */
    override suspend fun updateBackupTime(type: Int, index: Long, state: Long) {
        dao.markToBeUpdate(type, index, state)
    }

    suspend fun updateBackupTime(type: Int, index: Long) = updateBackupTime(type, index, System.currentTimeMillis())

    /** The item was deleted: its Drive copy is removed at the next sync. */
    override suspend fun removeBackupRecord(type: Int, index: Long, state: Long) {
        dao.markToBeDelete(type, index, state)
    }

    /** A new or changed item: flagged for upload at the next sync. */
    suspend fun addBackup(type: Int, index: Long) = updateBackupTime(type, index)

    /** The item came back from the recycle bin: the pending Drive removal is dropped. */
    suspend fun deleteBackupRecord(type: Int, index: Long) {
        dao.clearToBeDelete(type, index)
    }

    /** Removes the record (its Drive copy is gone or its item no longer exists). Blocking. */
    fun saveBackup(record: BackupBean) {
        dao.deleteBackup(record)
    }

    /** Every bookmark, with the user's backup record of it when there is one. */
    suspend fun getBackupByName(userId: String): List<BackupBookmarkBean> = dao.getBookmarkBackups(userId)

    /** The record with this id, null when there is none. */
    suspend fun getBackupsByDriveId(id: String): BackupBean? = dao.getBackupById(id)

    /** Every file, with the user's backup record of it when there is one. */
    suspend fun getBackupsByParent(userId: String): List<BackupFileBean> = dao.getFileBackups(userId)

    suspend fun saveBackups(vararg records: BackupBean) {
        dao.insertBackups(*records)
    }

    /** Every note, with the user's backup record of it when there is one. */
    suspend fun deleteByDriveId(userId: String): List<BackupNotesBean> = dao.getNoteBackups(userId)

    /** The user's record of one item, null when it has none. */
    suspend fun updateBackupDriveId(type: Int, index: Long, userId: String): BackupBean? =
        dao.getBackup(type, index, userId)

    suspend fun updateBackupName(state: Int, userId: String): List<BackupBean> = dao.getBackupsByState(state, userId)

    /** The rename reached Drive: the record's rename flag is cleared. */
    suspend fun removeBackupByDriveId(id: String) {
        dao.clearToBeRename(id)
    }

    /** The user's records that are not uploaded yet (state other than 3). Blocking. */
    fun getBackupState(userId: String): List<BackupBean> = dao.getBackupsExcludingStateThree(userId)

    /** Sets the record's state, error message and Drive id. */
    suspend fun updateBackupInfo(id: String, state: Int, errorMsg: String, driveId: String) {
        dao.updateState(id, state, errorMsg, driveId)
    }

    /** The update reached Drive: the record's update flag is cleared. */
    suspend fun clearBackupByDriveId(id: String) {
        dao.clearToBeUpdate(id)
    }

}
