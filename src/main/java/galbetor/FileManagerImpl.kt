/*
 * Stores file records through a repository and, for hiding, unhiding, renaming and deleting, pairs
 * each database change with a file operation on FileManager2. Hiding builds an entity from a file,
 * fills in its parent, type and timestamp, and inserts it. Unhiding exports the file first and
 * removes the record only once the export succeeds. Paging queries pick a type-filtered or
 * parent-only repository call depending on whether a type is given, and each comes in a suspend
 * form or a LiveData form.
 */
package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.filemgr.data.FileEntityRepository
import java.io.File

class FileManagerImpl : FileDao {

    private val repository: FileEntityRepository = FileEntityRepository()

    /**
     * Writes the id returned by the repository back into the entity, so the caller's object
     * carries its new id. hide tests this same value for being greater than 0.
     */
    override suspend fun insert(fileEntity: FileEntity): Long {
        return repository.insert(fileEntity).also { id ->
            fileEntity.id = id
        }
    }

    override suspend fun queryPage(
        type: Int?,
        parentID: Long,
        nextPage: Int,
        pageSize: Int
    ): List<FileEntity> {
        // A null type lists every entry under parentID. A non-null type also filters by that type.
        return if (type != null) {
            repository.queryPage(type, parentID, nextPage, pageSize)
        } else {
            repository.findByParentId(parentID, nextPage, pageSize)
        }
    }

    override fun queryPageLive(
        type: Int?,
        parentID: Long,
        nextPage: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        // Same branching as queryPage, but returns LiveData from the repository instead of a
        // one-shot list.
        return if (type != null) {
            repository.findByFileTypeInNew(type, parentID, nextPage, pageSize)
        } else {
            repository.findByParentIdNew(parentID, nextPage, pageSize)
        }
    }

    override suspend fun getAll(): List<FileEntity> {
        return repository.getAll()
    }

    override suspend fun getPage(nextPage: Int, pageSize: Int): List<FileEntity> {
        return repository.getPage(nextPage, pageSize)
    }

    override suspend fun getPageByType(type: Int, nextPage: Int, pageSize: Int): List<FileEntity> {
        return repository.getFilesOf(type, nextPage, pageSize)
    }

    override fun getLive(nextPage: Int, pageSize: Int): LiveData<List<FileEntity>> {
        return repository.getPageLive(nextPage, pageSize)
    }

    override fun getLiveByType(
        type: Int,
        nextPage: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        return repository.getFilesOfNew(type,nextPage, pageSize)
    }

    override fun getLiveByParent(
        parentID: Long,
        nextPage: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        return repository.getFilesInNew(parentID,nextPage, pageSize)
    }

    override fun countLive(fileType: Int): LiveData<Int> {
        return repository.countByTypeLive(fileType)
    }

    override fun countAllLive(): LiveData<Int> {
        return repository.countAllLive()
    }

    override suspend fun deleteAll(fileEntity: Array<FileEntity>): Int {
        return repository.update(*fileEntity)
    }

    override suspend fun deleteFiles(fileEntity: Array<FileEntity>): Int {
        return repository.deleteFiles(*fileEntity)
    }

    override suspend fun findById(id: Long): FileEntity? {
        return repository.findById(id)
    }

    override suspend fun findByName(name: String): FileEntity? {
        return repository.findByName(name)
    }

    override suspend fun findByPosition(path: Long): FileEntity? {
        return repository.findByPosition(path)
    }

    override suspend fun hide(
        file: File,
        parentID: Long,
        sourceForm: Int,
        mimeType: String,
        fileType: Int
    ): FileEntity? {
        // Directories are never recorded; only plain files get an entity.
        if (file.isDirectory) {
            return null
        }
        // FileManager2 builds the entity for this file. A null result means nothing is inserted
        // and hide returns null.
        val result = FileManager2.getInstance()
            .getFileEntity(file)
        if (result != null) {
            result.parentId = parentID
            result.lastUpdate = SystemClock2.now()
            result.fileType = fileType
            result.mimeType = mimeType
            // The sourceForm parameter is stored in the entity's sourceFrom field.
            result.sourceFrom = sourceForm
            // The returned entity has the id assigned by insert.
            val insert = insert(result)
            if (insert > 0)
                return result
            else
                return null
        } else {
            return null
        }

    }

    override suspend fun unHide(fileEntity: FileEntity, name: String): Boolean {
        return unHideFile(fileEntity, name)
    }

    override suspend fun rename(target: FileEntity, name: String): FileEntity? {
        val sameType = FileManager2.getInstance().findFileEntity(target.fileType, name)
        //名称未变，且没有其他同名文件(或找到的同名文件就是目标本身)时，无需重命名
        if (target.name == name && (sameType == null || sameType == target)) {
            return target
        }

        // createFolder returns the new name string, or null on failure. On null the target is
        // returned unchanged, so callers can only tell failure by the name staying the same.
        val result =
            FileManager2.getInstance().createFolder(target.absolutePath(), name)
        if (result != null) {
            target.name = result
            // Persists the changed name by passing the entity to deleteAll, which hands it to
            // repository.update.
            deleteAll(arrayOf(target))
        }
        return target
    }

    override fun getFileCount(): Int {
        return repository.getFileCount()
    }

    override suspend fun setHidden(target: Boolean, vararg files: FileEntity): Boolean {
        return deleteFile(target, *files)
    }

    /**
     * Records are always removed from the database first. When hidden is true,
     * FileManager2.deleteFiles also runs, but only if at least one row was deleted, and its result
     * becomes the return value. When hidden is false, only the database rows go.
     */
    private suspend fun deleteFile(hidden: Boolean, vararg files: FileEntity): Boolean {
        val deleteCount = repository.delete(*files)
        if (hidden) {
            return if (deleteCount > 0) {
                FileManager2.getInstance().deleteFiles(*files)
            } else {
                false
            }
        }
        return deleteCount > 0
    }


    private suspend fun unHideFile(file: FileEntity, name: String): Boolean {
        // Export runs before the record is deleted, so a null export returns false and leaves the
        // record in place.
        val export = FileManager2.getInstance().exportFile(file, name)
        if (export == null) {
            return false
        }
        val delete = repository.delete(file)
        return delete > 0
    }
}
