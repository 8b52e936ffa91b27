package galbetor

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.drive.bean.BackupBean

/**
 * Process-wide repository that forwards each backup query and update to the backup DAO. The DAO is
 * fetched from the VelreVelDatabase singleton on every call.
 */
class BackupRepository private constructor() {

    private val dao: BackupDao
        get() = VelreVelDatabase.getInstance().backupDao

    /** All backup records of the user. */
    suspend fun getBackupsByPath(userId: String): List<BackupBean> = dao.getBackupsByUser(userId)

    /** The item changed: its record is flagged for re-upload at the next sync. */
    suspend fun markUpdated(type: Int, itemId: Long, timeStamp: Long = System.currentTimeMillis()) =
        dao.markToBeUpdate(type, itemId, timeStamp)

    /** The item was renamed: its Drive copy gets the new name at the next sync. */
    suspend fun markRenamed(type: Int, itemId: Long, timeStamp: Long = System.currentTimeMillis()) =
        dao.markToBeRename(type, itemId, timeStamp)

    /** The item was deleted: its Drive copy is removed at the next sync. */
    suspend fun markDeleted(type: Int, itemId: Long, timeStamp: Long = System.currentTimeMillis()) =
        dao.markToBeDelete(type, itemId, timeStamp)

    /** The item came back from the recycle bin: the pending Drive removal is dropped. */
    suspend fun deleteBackupsBefore(type: Int, itemId: Long) = dao.clearToBeDelete(type, itemId)

    /**
     * Removes the record (its Drive copy is gone or its item no longer exists). Runs on the
     * calling thread.
     */
    fun insertBackup(bean: BackupBean) = dao.deleteBackup(bean)

    suspend fun queryFolderItems(userId: String): List<BackupBookmarkBean> = dao.getBookmarkBackups(userId)

    suspend fun getBackupByPath(id: String): BackupBean? = dao.getBackupById(id)

    suspend fun queryItemsByName(userId: String): List<BackupFileBean> = dao.getFileBackups(userId)

    suspend fun insertBackups(vararg beans: BackupBean) = dao.insertBackups(*beans)

    suspend fun queryItemsByKey(userId: String): List<BackupNotesBean> = dao.getNoteBackups(userId)

    /** The user's record of one item, null when it has none. */
    suspend fun getBackupById(type: Int, itemId: Long, userId: String): BackupBean? =
        dao.getBackup(type, itemId, userId)

    suspend fun getBackupsByType(state: Int, userId: String): List<BackupBean> =
        dao.getBackupsByState(state, userId)

    /** The update reached Drive: the record's update flag is cleared. */
    suspend fun deleteBackupsByName(id: String) = dao.clearToBeUpdate(id)

    /** The user's records that are not uploaded yet (state other than 3). Runs on the calling thread. */
    fun listBackupsByPath(userId: String): List<BackupBean> = dao.getBackupsExcludingStateThree(userId)

    /** Sets the record's state, error message and Drive id. */
    suspend fun updateBackupInfo(id: String, state: Int, errorMsg: String, driveId: String) =
        dao.updateState(id, state, errorMsg, driveId)

    /** The rename reached Drive: the record's rename flag is cleared. */
    suspend fun deleteBackupByPath(id: String) = dao.clearToBeRename(id)

    companion object {
        @Volatile
        private var instance: BackupRepository? = null
        private val lock = Any()

        @JvmStatic
        fun getInstance(): BackupRepository =
            instance ?: synchronized(lock) {
                instance ?: BackupRepository().also { instance = it }
            }
    }
}
