/*
 * Export is a singleton FileRepository that forwards almost every call to one FileManagerImpl,
 * adding small amounts of bookkeeping on top. The save methods share one path: FileManager2 writes
 * or copies a file into the files directory and returns a FileEntity. That entity's metadata
 * fields are then filled in, it is inserted through repository, and the returned id is stored on
 * it. Batch methods split arrays into chunks of 100 and sum the per-chunk counts, while the
 * observe and count methods hand back repository's LiveData queries unchanged.
 */
package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

object Export : FileRepository {

    /**
     * Created on first access to Export; it is the only state the object holds, and every
     * delegating method goes through it.
     */
    private val repository = FileManagerImpl()

    suspend fun getAllFiles(): List<FileEntity> {
        return repository.getAll()
    }

    suspend fun getFileByPath(name: String): FileEntity {
        return repository.findByName(name)
    }

    suspend fun insertFile2(entity: FileEntity): Long {
        return repository.insert(entity)
    }
    suspend fun createCameraFile(): FileEntity {
        // File(...) only builds a path in the DCIM directory named after the current milliseconds
        // plus ".jpg"; nothing here writes to disk.
        return StoragePaths.getDcimPath().let {
            File(it, "${System.currentTimeMillis()}.jpg")
        }.let {
            FileEntityFactory.fromFile(it)
        }
    }

    override suspend fun getFile(id: Long): FileEntity? {
        return repository.findById(id)
    }

    override suspend fun update(entitys: Array<FileEntity>): Int {
        // Chunks hold at most 100 entities, so 250 entities give calls with 100, 100 and 50, and
        // the three returned counts are added. An empty array makes no call and returns 0.
        return entitys.toList().chunked(100).map {
            val list = it.toTypedArray()
            repository.deleteAll(*list)
        }.sum()
    }

    override suspend fun getFilesOfTypeIn(
        mediaType: Int?,
        parentId: Long,
        page: Int,
        pageSize: Int
    ): List<FileEntity> {
        return repository.queryPage(mediaType, parentId, page, pageSize)
    }

    override suspend fun findFile(id: Long): FileEntity? {
        return repository.findByPosition(id)
    }

    override fun countFilesOfType(fileType: Int): LiveData<Int> {
        return repository.countLive(fileType)
    }

    override fun observeFilesIn(
        mediaType: Int?,
        parentId: Long,
        page: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        return repository.queryPageLive(mediaType, parentId, page, pageSize)
    }

    override fun observeFileCount(): LiveData<Int> {
        return repository.countAllLive()
    }

    override suspend fun renameFile(file: FileEntity, newName: String): Boolean {
        return repository.rename(file, newName)
    }

    override suspend fun hide(
        source: File,
        parentId: Long,
        sourceType: Int,
        newName: String,
        fileType: Int
    ): FileEntity {
        return repository.createFile(source, parentId, sourceType, newName, fileType)
    }

    suspend fun importFiles(files: List<File>): Int {
        val realFiles = files.mapNotNull {
            // Entries for which createFile returns null are dropped by mapNotNull, so they are
            // never passed on.
            FileManager2.getInstance().createFile(it, null, null)?.apply {
                this.parentId = getTotalSize()
                this.fileType = MimeTypes.getMimeType(this.name).let {
                    MimeCategory.MIME_MAPPER.getCategory(it)
                }
                this.sourceFrom = 0
                // Inside apply, it still refers to the source File from mapNotNull, so the size
                // comes from the input file.
                this.fileSize = it.length()
            }
        }

        // All created entities go to deleteFiles in a single call, without the 100-entity chunking
        // used elsewhere.
        return repository.deleteFiles(*(realFiles.toTypedArray()))
    }

    override suspend fun rename(file: FileEntity, newName: String): FileEntity {
        // The result of repository.update is discarded, and the same instance passed in is
        // returned.
        repository.update(file, newName)
        return file
    }

    fun getFileCount() = repository.getFileCount()

    override suspend fun putIntoRecycleBin(entitys: Array<FileEntity>) {
        // each recycled file gets a distinct, increasing timestamp
        var lastUpdate = System.currentTimeMillis()

        // The counter lives outside the chunk loop, so with a start value T three entities get
        // T+1, T+2 and T+3 even when they fall in different chunks.
        entitys.toList().chunked(100).map {
            val array = it.toTypedArray()
            array.forEach { fileEntity ->
                fileEntity.recycle = 1
                fileEntity.lastUpdate = ++lastUpdate
            }
            repository.deleteAll(*array)
        }
    }

    override fun getTotalSize(): Long {
        // Always 1; importFiles, saveTransferFile and createFolder use it as the parentId of new
        // entries.
        return 1L
    }

    override suspend fun saveCameraFile(entity: FileEntity): FileEntity? {
        val realFile = entity.realFile
        // Returns null early when realFile is not a regular file, leaving the entity unchanged.
        if (!realFile.isFile) return null
        entity.fileType = 11
        entity.fileSize = realFile.length()
        entity.mimeType = "image/jpeg"
        entity.lastUpdate = SystemClock2.now()
        entity.sourceFrom = 1
        repository.insert(entity).let {
            // Only a positive insert id is accepted; otherwise the fields set above stay on the
            // entity but null is returned.
            if (it > 0) {
                entity.id = it
                return entity
            }
        }
        return null
    }

    override fun observeFilesByFolder(
        parentId: Long,
        page: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        return repository.getLiveByParent(parentId, page, pageSize)
    }

    override suspend fun getRecentFiles(limit: Int, offset: Int): List<FileEntity> {
        return repository.getPage(limit, offset)
    }

    override suspend fun saveFileData(
        data: ByteArray,
        fileName: String,
        parentId: Long,
        mimeType: String,
        fileType: Int,
        keep: Boolean
    ): Long {
        // A null result from saveData gives -1L. On success the insert id is returned but not
        // written back to the entity.
        FileManager2.getInstance().saveData(data, File(StoragePaths.getFilesDirPath(), fileName))?.let {
            it.parentId = parentId
            it.lastUpdate = System.currentTimeMillis()
            it.fileType = fileType
            it.mimeType = mimeType
            it.sourceFrom = 0
            it.fileSize = it.realFile.length()
            it.download = keep
            return repository.insert(it)
        }
        return -1L
    }

    override suspend fun saveTransferFile(
        tempFile: File,
        fileName: String,
        mimeType: String,
        fileType: Int
    ): FileEntity? {
        FileManager2.getInstance().copyFile(tempFile, File(StoragePaths.getFilesDirPath(), fileName))
            ?.let {
                it.parentId = getTotalSize()
                it.mimeType = mimeType
                it.fileType = fileType
                it.sourceFrom = 1
                it.lastUpdate = System.currentTimeMillis()
                it.fileSize = it.realFile.length()
                // Unlike saveCameraFile, the insert id is stored without checking that it is
                // positive.
                val insertId = repository.insert(it)
                it.id = insertId
                return it
            }
        return null
    }

    override suspend fun updateFilesVisibility(
        visible: Boolean,
        vararg entities: FileEntity
    ): Boolean {
        return repository.setHidden(visible, *entities)
    }

    override fun observeTypedFiles(typeFilter: Int, extra: Int): LiveData<List<FileEntity>> {
        return repository.getLive(typeFilter, extra)
    }

    override suspend fun typedFiles(
        fileType: Int,
        extra: Int,
        pageSize: Int
    ): List<FileEntity> {
        return repository.getPageByType(fileType, extra, pageSize)
    }

    override suspend fun saveReturnFile(
        srcFile: File,
        mimeType: String,
        fileType: Int,
        keep: Boolean
    ): FileEntity? {
        // The parentId is read from FileRepository.Default's instance rather than from this
        // object's getTotalSize, before the import runs.
        val getTotalSize = FileRepository.Default.getInstance().getTotalSize()
        // The target keeps the source file's name inside the files directory; a null result from
        // importFile makes the method return null.
        FileManager2.getInstance().importFile(srcFile, File(StoragePaths.getFilesDirPath(), srcFile.name), true)
            ?.let {
                it.fileSize = it.realFile.length()
                it.parentId = getTotalSize
                it.lastUpdate = System.currentTimeMillis()
                it.fileType = fileType
                it.mimeType = mimeType
                it.sourceFrom = 0
                it.download = keep
                it.id = repository.insert(it)
                return it
            }
        return null
    }

    override fun observeFilesOfType(
        fileType: Int,
        extra: Int,
        pageSize: Int
    ): LiveData<List<FileEntity>> {
        return repository.getLiveByType(fileType, extra, pageSize)
    }

    override suspend fun createFolder(name: String, parentPath: String?): FileEntity {
        // parentPath is used only for analytics tracking; it has no effect on the created entity.
        if (parentPath != null) {
            FileManagerAnalytics.trackFolderCreate(parentPath)
        }
        // The folder takes parentId 1 from getTotalSize and the "velreVel/folder" mime type; its id
        // is filled from the insert result.
        return FileEntity(
            name,
            name,
            "",
            getTotalSize(),
            "velreVel/folder",
            System.currentTimeMillis(),
            0L
        ).apply {
            val insertId = repository.insert(this)
            this.id = insertId
        }
    }

    suspend fun insert(entitys: Array<FileEntity>): Int {
        // Uses the same chunks of 100 and summing as update, but each chunk goes to deleteFiles.
        return entitys.toList().chunked(100).map {
            val list = it.toTypedArray()
            repository.deleteFiles(*list)
        }.sum()
    }
}
