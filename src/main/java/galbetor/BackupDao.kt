package galbetor

import com.calculator.velrevel.drive.bean.BackupBean

/**
 * Backup records of files (type 0), notes (1) and bookmarks (2), per signed-in user. The
 * toBe* flags mark what the next sync must do on Drive; state is the upload state of a record.
 */
interface BackupDao {
    suspend fun getBackupById(id: String): BackupBean?

    suspend fun markToBeDelete(fileType: Int, fileId: Long, modifyTime: Long)

    suspend fun markToBeRename(fileType: Int, fileId: Long, modifyTime: Long)

    suspend fun markToBeUpdate(fileType: Int, fileId: Long, modifyTime: Long)

    suspend fun updateState(id: String, state: Int, errorMsg: String, driveId: String)

    suspend fun getBackup(fileType: Int, fileId: Long, userId: String): BackupBean?

    suspend fun insertBackups(vararg backups: BackupBean)

    suspend fun clearToBeRename(id: String)

    suspend fun clearToBeUpdate(id: String)

    /** Every bookmark, joined with its backup record of the user when it has one. */
    suspend fun getBookmarkBackups(userId: String): List<BackupBookmarkBean>

    /** Records whose state is none of 0, 1 and 4. */
    suspend fun countBackupsInOtherStates(): Int

    suspend fun getBackupsByUser(userId: String): List<BackupBean>

    /** Every note, joined with its backup record of the user when it has one. */
    suspend fun getNoteBackups(userId: String): List<BackupNotesBean>

    /** Blocking: not to be called on the main thread. */
    fun deleteBackup(backup: BackupBean)

    suspend fun getBackupsByState(state: Int, userId: String): List<BackupBean>

    /** Every file, joined with its backup record of the user when it has one. */
    suspend fun getFileBackups(userId: String): List<BackupFileBean>

    suspend fun clearToBeDelete(fileType: Int, fileId: Long)

    /** Blocking: the user's records whose state is not 3. */
    fun getBackupsExcludingStateThree(userId: String): List<BackupBean>
}
