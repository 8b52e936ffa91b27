package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Access to file_table (FileEntity rows), implemented by FileDao. A file is in the recycle bin when
 * its recycle_time is not 0; the listing queries leave such files out. The queries with a userId
 * join BackupBean to give each file its backup state for that Drive account.
 */
interface FileDataSource {
    /** Downloaded files, not in the recycle bin, one page. */
    suspend fun loadFilesPage(limit: Int, offset: Int): List<FileEntity>

    /** The file with this id, or null (the name is the one callers use). */
    suspend fun deleteFileById(id: Long): FileEntity?

    /** Deletes the rows by id; gives the number removed. */
    suspend fun deleteFiles(vararg entities: FileEntity): Int

    /** Inserts or replaces; gives the row id. */
    suspend fun insertFile(value: FileEntity): Long

    /** Files in the recycle bin. */
    fun getFileList(): List<FileEntity>

    /** The file whose stored (hidden) name is this, or null. */
    suspend fun findFileByPath(path: String): FileEntity?

    /** Every row of file_table. */
    suspend fun clearFiles(): List<FileEntity>

    fun observeFilesByParent(parentId: Long, limit: Int, offset: Int, userId: String?): LiveData<List<FileSyncModel>>

    suspend fun queryFileIds(fileType: IntArray, parentId: Long, limit: Int, offset: Int): List<FileEntity>

    fun observeFileIds(fileType: IntArray, parentId: Long, limit: Int, offset: Int, userId: String?): LiveData<List<FileSyncModel>>

    /** last_update of the newest downloaded file, or null when there is none. */
    suspend fun countAllFiles(): Long?

    /** Updates the rows by id; gives the number changed. */
    suspend fun updateFiles(vararg entities: FileEntity): Int

    fun observeFileByPath(userId: String?): LiveData<List<FileSyncModel>>

    fun observeFilesByDir(parentId: Long, limit: Int, offset: Int, userId: String?): LiveData<List<FileSyncModel>>

    suspend fun queryFilesByType(fileType: IntArray, limit: Int, offset: Int, userId: String?): List<FileSyncModel>

    fun observeFilesByType(fileType: IntArray, limit: Int, offset: Int, userId: String?): LiveData<List<FileSyncModel>>

    fun observeFilesByCategory(limit: Int, offset: Int, userId: String?): LiveData<List<FileSyncModel>>

    /** Inserts or replaces the rows. */
    suspend fun restoreFiles(vararg entities: FileEntity)

    fun getDownloadFileCount(isDownload: Boolean = true): LiveData<Int>

    /** last_update of the newest file of this type, or null when there is none. */
    suspend fun getFileById(type: Int): Long?

    /** Number of files of these types, not in the recycle bin. */
    fun observeFilesByIds(fileType: IntArray): LiveData<Int>

    suspend fun countFilesByType(type: Int): Int

    suspend fun findFileSyncModelById(id: Long, userId: String?): FileSyncModel?

    suspend fun loadFilesByParent(parentId: Long, limit: Int, offset: Int): List<FileEntity>

    suspend fun countDownloadedFiles(): Int

    /** Files of every type but 0. */
    fun getFileCount(): Int
}
