/*
 * Implements FileRepository2 by forwarding every call to a privately held FileRepository, so
 * callers see FileRepository2 method names while the queries run through the data-access methods.
 * Read methods return LiveData for observation or plain results from suspend calls. Write methods
 * remove, insert or update FileEntity rows, and some also call FileEntityManager2.getInstance() to
 * act on the file itself. Entities passed in are changed in place (id, name, lastUpdate, parentId
 * and more), so callers hold the updated objects.
 */
package galbetor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

class FileEntityManager : FileRepository2 {

    private val fileDao = FileRepository()

    override fun listCategories(): List<FileEntity> {
        return fileDao.getAllFiles()
    }

    override fun getFileCount(): Int {
        return fileDao.getFileCount2()
    }

    override fun observeRecent(): LiveData<List<FileEntity>> {
        return fileDao.observeAllFiles()
    }

    override suspend fun findByName(name: String): FileEntity? {
        return fileDao.findByDriveId(name)
    }

    override fun observeAll(): LiveData<List<FileEntity>> {
        // Asks for page 0 with Int.MAX_VALUE as the page size, so one page spans every row the
        // query returns.
        return fileDao.getBackupPage(0, Int.MAX_VALUE)
    }

    override suspend fun clearAll(): MutableList<FileEntity> {
        return fileDao.getPendingBackups().toMutableList()
    }

    override fun observeByType(type: Int): LiveData<Int> {
        return fileDao.observeBackupsByType(type)
    }

    override fun observePage(type: Int?, folderId: Long, page: Int, pageSize: Int): LiveData<List<FileEntity>> {
        // A null type picks the query filtered only by parent folder; a non-null type adds a type
        // filter to the same folder, page and size.
        return if (type != null) {
            fileDao.getBackupsByType(type, folderId, page, pageSize)
        } else {
            fileDao.getBackupFilesByParent(folderId, page, pageSize)
        }
    }

    override fun observeFiltered(type: Int, k: Int, l: Int): LiveData<List<FileEntity>> {
        return fileDao.observeBackupsByState(type, k, l)
    }

    override fun observeChildren(parentId: Long, page: Int, pageSize: Int): LiveData<List<FileEntity>> {
        return fileDao.getBackupFilesInFolder(parentId, page, pageSize)
    }

    override suspend fun findByParent(id: Long): FileEntity? {
        return fileDao.getBackupFileById(id)
    }

    override suspend fun getFileById(id: Long): FileEntity? {
        return fileDao.getFileById(id)
    }

    override fun observeCount(type: Int, k: Int): LiveData<Int> {
        // Gets the count by mapping each emitted list to its size, so the full list is loaded for
        // every update.
        return fileDao.getBackupPage(type, k).map { it.size }
    }

    override suspend fun countFiltered(type: Int, k: Int, l: Int): List<FileEntity> {
        return fileDao.queryBackupFiles(type, k, l)
    }

    override suspend fun countByType(type: Int, offset: Int): Int {
        // A result that is not an Int, or is null, becomes 0.
        return fileDao.getBackupsByState(type, offset) as? Int ?: 0
    }

    override suspend fun queryPage(type: Int?, folderId: Long, page: Int, pageSize: Int): List<FileEntity> {
        return if (type != null) {
            fileDao.loadBackupPage(type, folderId, page, pageSize)
        } else {
            fileDao.getPagedFiles(folderId, page, pageSize)
        }
    }

    override suspend fun setStarred(remote: Boolean, vararg files: FileEntity): Boolean {
        // With remote false, success means at least one row was removed. With remote true,
        // purgeFiles must also return true, and because of && it is never called when nothing was
        // removed.
        val deleted = fileDao.removeFiles(*files)
        return if (!remote) {
            deleted > 0
        } else {
            deleted > 0 && FileEntityManager2.getInstance().purgeFiles(*files) == true
        }
    }

    override suspend fun renameFile(file: FileEntity, newName: String): Boolean {
        // The row is removed only when resolveFileLocation returns non-null; a null result leaves
        // the table as it is and returns false.
        val existing = FileEntityManager2.getInstance().resolveFileLocation(file, newName)
        if (existing != null) {
            val count = fileDao.removeFiles(file)
            return count > 0
        }
        return false
    }

    override suspend fun moveFile(src: FileEntity, s: String) : FileEntity {
        // Sets the new name and timestamp on the caller's object, then writes it through
        // deleteFiles, which calls updateFiles. The write's count is ignored, so the object comes
        // back whether or not a row changed.
        src.name = s
        src.lastUpdate = SystemClock2.now()
        deleteFiles(src)
        return src
    }

    override suspend fun deleteFile(src: FileEntity): Long {
        // Stores the id from insertFile on the entity, so the caller's object carries its row id;
        // importFile counts a value above 0 as success.
        val insertFile = fileDao.insertFile(src)
        src.id = insertFile
        return insertFile
    }

    override suspend fun restoreFiles(vararg files: FileEntity) : Int {
        return fileDao.insertFiles(*files)
    }

    override suspend fun deleteFiles(vararg files: FileEntity): Int {
        return fileDao.updateFiles(*files) as? Int ?: 0
    }

    override suspend fun importFile(file: File, backupFolder: Long, sourceFrom: Int, path: String, fileType: Int) : FileEntity? {
        // Directories, and files FileEntityManager2 cannot turn into an entity, give null before
        // anything is stored.
        if(file.isDirectory) return null
        val fileEntity = FileEntityManager2.getInstance().importFile(file)
        if(fileEntity == null) return null
        fileEntity.parentId = backupFolder
        fileEntity.lastUpdate = SystemClock2.now()
        fileEntity.fileType = fileType
        fileEntity.mimeType = path
        fileEntity.sourceFrom = sourceFrom
        // Here mimeType is set from the path argument. The entity is returned only if the insert
        // gives an id above 0.
        return if (deleteFile(fileEntity) > 0) fileEntity else null
    }

}
