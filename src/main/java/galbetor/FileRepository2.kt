package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

/**
 * File store access. LiveData methods emit updates to observers over time.
 */
interface FileRepository2 {
    suspend fun clearAll(): MutableList<FileEntity>

    suspend fun deleteFile(file: FileEntity): Long

    suspend fun deleteFiles(vararg files: FileEntity): Int

    fun getFileCount(): Int

    suspend fun countByType(type: Int, status: Int): Int

    suspend fun getFileById(id: Long): FileEntity?

    suspend fun importFile(sourceFile: File, folderId: Long, fileType: Int, customOriginPath: String, policy: Int): FileEntity?

    suspend fun moveFile(sourceFile: FileEntity, targetDirectoryPath: String): FileEntity

    suspend fun renameFile(file: FileEntity, newName: String): Boolean

    suspend fun restoreFiles(vararg files: FileEntity): Int

    fun listCategories(): List<FileEntity>

    suspend fun findByName(nameQuery: String): FileEntity?

    suspend fun findByParent(parentId: Long): FileEntity?

    /**
     * offset and limit select one page of a single folder's children.
     */
    fun observeChildren(folderId: Long, offset: Int, limit: Int): LiveData<List<FileEntity>>

    fun observeAll(): LiveData<List<FileEntity>>

    fun observeCount(fileType: Int, status: Int): LiveData<Int>

    fun observeByType(fileType: Int): LiveData<Int>

    suspend fun setStarred(starred: Boolean, vararg files: FileEntity): Boolean

    fun observeFiltered(fileType: Int, status: Int, offset: Int): LiveData<List<FileEntity>>

    suspend fun countFiltered(fileType: Int, status: Int, offset: Int): List<FileEntity>

    fun observeRecent(): LiveData<List<FileEntity>>

    /**
     * fileType may be null. folderId, offset and limit select the page.
     */
    suspend fun queryPage(fileType: Int?, folderId: Long, offset: Int, limit: Int): List<FileEntity>

    fun observePage(fileType: Int?, folderId: Long, offset: Int, limit: Int): LiveData<List<FileEntity>>
}
