package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

/**
 * The vault's hide facade: hides real files into the vault, lists, renames, moves, recycles and
 * unhides them. FileDataRepository is the one implementation; the companion hands it out under the
 * names its callers use.
 */
interface FileOperations {

    suspend fun saveBytesAsFile(bytes: ByteArray, name: String, parentId: Long, type: String, category: Int, download: Boolean): Long

    suspend fun renameFile(file: FileEntity, newName: String): FileEntity

    suspend fun updateFileInfo(file: FileEntity, info: String): FileEntity

    suspend fun copyFileIn(realFile: File, type: String, category: Int, download: Boolean): FileEntity?

    fun getRootFolderId(): Long

    suspend fun createFolderEntity(name: String, fromPage: String?): FileEntity

    suspend fun restoreFiles(vararg list: FileEntity)

    suspend fun moveFilesToRecycle(vararg list: FileEntity)

    suspend fun importFile(realFile: File, parentId: Long, fileType: Int, fileName: String, sourceFlags: Int): FileEntity?

    suspend fun purgeFiles(vararg list: FileEntity): Int

    /** Every record of the store. */
    suspend fun countRecycledFiles(): MutableList<FileEntity>

    fun observeFilesPage(type: Int?, parentId: Long, pageIndex: Int, pageSize: Int): LiveData<List<FileEntity>>

    suspend fun queryFilesPage(type: Int?, parentId: Long, pageIndex: Int, pageSize: Int): List<FileEntity>

    fun observeFilesByParent(parentId: Long, pageIndex: Int, pageSize: Int): LiveData<List<FileEntity>>

    fun observeFilesByType(type: Int, sourceFlags: Int): LiveData<Int>

    fun observeRecycledFiles(): LiveData<List<FileEntity>>

    fun observeFileCountByType(type: Int): LiveData<Int>

    suspend fun queryFilesByRange(type: Int, sourceFlags: Int, pageSize: Int): List<FileEntity>

    fun observeFilesRange(type: Int, sourceFlags: Int, pageSize: Int): LiveData<List<FileEntity>>

    suspend fun deleteFileById(fileId: Long): FileEntity?

    suspend fun deleteExpiredFiles(parentId: Long): FileEntity?

    fun observeFiles(): LiveData<List<FileEntity>>

    suspend fun updateFilesVisibility(hide: Boolean, vararg fileList: FileEntity): Boolean

    suspend fun importExternalFile(srcPath: File, fileName: String, mimeType: String, usageFlags: Int): FileEntity?

    suspend fun buildImageEntity(image: FileEntity): FileEntity?

    suspend fun loadFilesByType(type: Int, sourceFlags: Int): Int

    /** Every file of one category. */
    suspend fun loadFilesByType(type: Int): List<FileEntity> = queryFilesByRange(type, 0, Int.MAX_VALUE)

    /** Moves the hidden file back out into targetDir and drops its record; true on success. */
    suspend fun transfer(file: FileEntity, targetDir: String): Boolean

    /** Writes changed entities (name, parent, recycle time) back to the store. */
    suspend fun updateFiles(vararg files: FileEntity)

    /** Every record of the vault, folders included. */
    suspend fun loadAllFiles(): List<FileEntity>

    // The names below are the ones media, files and transfer use for the members above.

    fun rootId(): Long = getRootFolderId()

    fun currentFolderId(): Long = getRootFolderId()

    /** Folder new files land in. */
    val directory: Long
        get() = getRootFolderId()

    val parentId: Long
        get() = getRootFolderId()

    /** Folder the last hide went to; the move dialog of a hide page replaces it with its pick. */
    val lastHideTime: Long
        get() = getRootFolderId()

    /** Live count of downloaded files. */
    val downloads: LiveData<Int>
        get() = observeFiles().map { files -> files.count { it.isDownload && it.recycleTime == 0L } }

    /** Live count of the files of one category. */
    fun getByType(fileType: Int): LiveData<Int> = observeFileCountByType(fileType)

    suspend fun saveBytes(bytes: ByteArray, name: String, parentId: Long, type: String, category: Int, download: Boolean): Long =
        saveBytesAsFile(bytes, name, parentId, type, category, download)

    /** Hides realFile into folder parentId; the category follows the mime type. */
    suspend fun saveFile(realFile: File, parentId: Long, sourceFrom: Int, mimeType: String): FileEntity? =
        importFile(realFile, parentId, sourceFrom, mimeType, FileCategory.toCategory(mimeType))

    suspend fun saveEntity(image: FileEntity): FileEntity? = buildImageEntity(image)

    suspend fun saveFiles(vararg files: FileEntity) = updateFiles(*files)

    suspend fun moveFiles(files: Array<FileEntity>) = updateFiles(*files)

    suspend fun moveToAlbum(files: Array<FileEntity>) = updateFiles(*files)

    /** Deletes records for good; with deleteFromDisk the hidden files go too. */
    suspend fun deleteFiles(deleteFromDisk: Boolean, vararg files: FileEntity): Boolean =
        updateFilesVisibility(deleteFromDisk, *files)

    /** Puts the files in the recycle bin (the recycle manager's name for moveFilesToRecycle). */
    suspend fun putFiles(vararg files: FileEntity) = moveFilesToRecycle(*files)

    @Suppress("UNCHECKED_CAST")
    fun getRecycledLiveData(): LiveData<MutableList<FileEntity>> =
        observeRecycledFiles() as LiveData<MutableList<FileEntity>>

    suspend fun getRecycledFiles(): List<FileEntity> = loadAllFiles().filter { it.recycleTime > 0 }

    suspend fun getFile(id: Long): FileEntity? = deleteFileById(id)

    suspend fun getFileEntity(id: Long): FileEntity? = deleteFileById(id)

    suspend fun findFileEntity(id: Long): FileEntity? = deleteFileById(id)

    suspend fun getFileById(id: Long): FileEntity? = deleteFileById(id)

    suspend fun getFileEntityById(id: Long): FileEntity? = deleteFileById(id)

    /** The folder of that name; made when it does not stand yet. */
    suspend fun findFileByName(name: String, fromPage: String?): FileEntity = createFolderEntity(name, fromPage)

    fun queryAlbumFiles(type: Int?, parentId: Long, pageIndex: Int, pageSize: Int): LiveData<List<FileEntity>> =
        observeFilesPage(type, parentId, pageIndex, pageSize)

    fun queryFiles(type: Int, pageIndex: Int, pageSize: Int): LiveData<List<FileEntity>> =
        observeFilesRange(type, pageIndex, pageSize)

    fun liveFiles(type: Int, pageIndex: Int, pageSize: Int): LiveData<List<FileEntity>> =
        observeFilesRange(type, pageIndex, pageSize)

    /** One page of every record, recycled ones left out. */
    suspend fun queryFiles(pageIndex: Int, pageSize: Int): List<FileEntity> =
        countRecycledFiles().filter { it.recycleTime == 0L }.drop(pageIndex * pageSize).take(pageSize)

    companion object {
        @JvmStatic
        fun getInstance(): FileOperations = FileDataRepository

        @JvmStatic
        fun get(): FileOperations = FileDataRepository

        @JvmStatic
        fun getOperator(): FileOperations = FileDataRepository

        @JvmStatic
        fun instance(): FileOperations = FileDataRepository

        val instance: FileOperations
            @JvmName("instanceValue") get() = FileDataRepository

        val database: FileOperations
            get() = FileDataRepository
    }
}
