package galbetor

/**
 * Where the backup records of files, notes and bookmarks are kept: the state, time and removal
 * of one record, named by its type and index.
 */
interface BackupDataSource {
    suspend fun markBackupState(type: Int, index: Long, state: Long)

    suspend fun updateBackupTime(type: Int, index: Long, state: Long)

    suspend fun removeBackupRecord(type: Int, index: Long, state: Long)
}
