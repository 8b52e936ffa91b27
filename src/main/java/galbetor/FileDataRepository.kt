/*
 * Brings real files into the app's store and queries what is stored, all through one
 * FileRepository2 backed by FileEntityManager. Import paths first copy or hide the file into the
 * DCIM or capture directory through FileEntityManager2. They then fill in the entity's parent,
 * type, MIME type, size, timestamps and sourceFrom, pass it to dataSource and keep the returned
 * value as its id. Recycle and restore stamp each entity with its own timestamp before handing the
 * batch over. Page, count and LiveData queries forward their arguments unchanged, and the root
 * folder id is fixed at 1.
 */
package galbetor

import androidx.lifecycle.LiveData
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

object FileDataRepository : FileOperations {

  /**
   * Declared inside an object, so one backing store is shared by every caller in the process.
   */
  private val dataSource: FileRepository2 = FileEntityManager()

  /**
   * Returns the object itself, so every caller of getInstance gets the same singleton.
   */
  fun getInstance(): FileDataRepository = this

  override suspend fun transfer(file: FileEntity, targetDir: String): Boolean = dataSource.renameFile(file, targetDir)

  override suspend fun updateFiles(vararg files: FileEntity) {
    dataSource.deleteFiles(*files)
  }

  override suspend fun saveBytesAsFile(bytes: ByteArray, name: String, parentId: Long, type: String, category: Int, download: Boolean): Long {
    // The caller's name is used as-is under the DCIM directory; if FileEntityManager2 returns
    // null, the method returns -1 and no metadata is written.
    val dest = File(StoragePaths.getDcimDir(), name)
    val saved = FileEntityManager2.getInstance().saveBytesAsFile(bytes, dest) ?: return -1
    saved.parentId = parentId
    saved.lastUpdate = System.currentTimeMillis()
    saved.fileType = category
    saved.mimeType = type
    saved.sourceFrom = 0
    // The size is read from disk after saving, so it reflects the bytes actually written.
    saved.fileSize = saved.realFile.length()
    saved.isDownload = download
    // Whatever dataSource.deleteFile returns is handed back to the caller as the new id.
    val id = dataSource.deleteFile(saved)
    return id
  }

  override suspend fun renameFile(file: FileEntity, newName: String) = dataSource.moveFile(file, newName)

  override suspend fun updateFileInfo(file: FileEntity, info: String): FileEntity {
    // The result of renameFile is discarded, and the same entity instance is returned unchanged.
    dataSource.renameFile(file, info)
    return file
  }

  suspend fun importFiles(realFiles: List<File>): Int {
    val parentId = getRootFolderId()
    // Every entity gets the root folder as parent; files for which createFileEntity returns null
    // are silently dropped by mapNotNull.
    val files = realFiles.mapNotNull {
      val file = FileEntityManager2.getInstance().createFileEntity(it, null, null)
      file?.apply {
        this.parentId = parentId
        // The category is derived from the extension of the entity's name, not from the File
        // argument.
        fileType = FileCategory.helper.typeOf(FileNameParser.instance.extensionOf(name))
        sourceFrom = 0
        fileSize = it.length()
      }
    }
    return dataSource.restoreFiles(*files.toTypedArray())
  }

  override suspend fun copyFileIn(realFile: File, type: String, category: Int, download: Boolean): FileEntity? {
    val parentId = FileOperations.getInstance().getRootFolderId()
    // deleteSource is passed as false here, while importExternalFile leaves that argument at
    // hideFile's default.
    val sourceFile = FileEntityManager2.getInstance().hideFile(
      sourceFile = realFile,
      file = File(StoragePaths.getDcimDir(), realFile.name),
      deleteSource = false
    ) ?: return null
    return sourceFile.apply {
      fileSize = sourceFile.realFile.length()
      this.parentId = parentId
      lastUpdate = System.currentTimeMillis()
      fileType = category
      mimeType = type
      sourceFrom = 0
      isDownload = download
    }.also {
      // The entity's id is overwritten with the value returned by dataSource.deleteFile.
      it.id = dataSource.deleteFile(it)
    }
  }

  /**
   * A constant that imports, copies and new folders all use as their parent.
   */
  override fun getRootFolderId(): Long = 1

  suspend fun createFolder(name: String): FileEntity? {
    return dataSource.findByName(name)
  }

  override suspend fun loadAllFiles(): List<FileEntity> {
    return dataSource.listCategories()
  }

  override suspend fun createFolderEntity(name: String, fromPage: String?): FileEntity {
    // Analytics is recorded only when fromPage is non-null.
    fromPage?.let(FileManagerAnalytics::trackFolderCreate)
    return FileEntity(
      name,
      name,
      "",
      getRootFolderId(),
      "velreVel/folder",
      System.currentTimeMillis(),
      0
    ).also {
      // The constructed entity's id is replaced by dataSource's return value before it is
      // returned.
      val fileId = dataSource.deleteFile(it)
      it.id = fileId
    }
  }

  suspend fun insertFile(file: FileEntity): Long {
    return dataSource.deleteFile(file)
  }

  override suspend fun restoreFiles(vararg list: FileEntity) {
    // Each entity gets a distinct lastUpdate: with now = 1000 and three entities, the values are
    // 1001, 1002 and 1003, and recycleTime is reset to 0.
    var time = System.currentTimeMillis()
    list.forEach {
      it.recycleTime = 0
      it.lastUpdate = ++time
    }
    dataSource.deleteFiles(*list)
  }

  override suspend fun moveFilesToRecycle(vararg list: FileEntity) {
    var time = System.currentTimeMillis()
    list.forEach {
      // recycleTime and lastUpdate get the same incremented value: with now = 1000 and two
      // entities, both fields are 1001 on the first and 1002 on the second.
      it.recycleTime = ++time
      it.lastUpdate = time
    }
    dataSource.deleteFiles(*list)
  }

  override suspend fun importFile(
    realFile: File,
    parentId: Long,
    fileType: Int,
    fileName: String,
    sourceFlags: Int
  ) = dataSource.importFile(realFile, parentId, fileType, fileName, sourceFlags)

  // Processed in batches of 100 entities.
  override suspend fun purgeFiles(vararg list: FileEntity): Int {
    // For 250 entities this makes three calls of 100, 100 and 50, and the returned counts are
    // summed.
    return list.asList().chunked(100).sumOf {
      dataSource.deleteFiles(*it.toTypedArray())
    }
  }

  override suspend fun countRecycledFiles(): MutableList<FileEntity> = dataSource.clearAll()

  fun getFileCount(): Int = dataSource.getFileCount()

  suspend fun purgeFilesInBatches(vararg list: FileEntity): Int {
    // Same 100-entity batching as purgeFiles, but each chunk goes to restoreFiles and their
    // results are summed.
    return list.asList().chunked(100)
      .sumOf {
        dataSource.restoreFiles(*it.toTypedArray())
      }
  }

  override fun observeFilesPage(
    type: Int?, parentId: Long, pageIndex: Int, pageSize: Int
  ): LiveData<List<FileEntity>> {
    return dataSource.observePage(type, parentId, pageIndex, pageSize)
  }

  override suspend fun queryFilesPage(
    type: Int?, parentId: Long, pageIndex: Int, pageSize: Int
  ): List<FileEntity> {
    return dataSource.queryPage(type, parentId, pageIndex, pageSize)
  }

  override fun observeFilesByParent(
    parentId: Long, pageIndex: Int, pageSize: Int
  ): LiveData<List<FileEntity>> {
    return dataSource.observeChildren(parentId, pageIndex, pageSize)
  }

  override fun observeFilesByType(type: Int, sourceFlags: Int): LiveData<Int> {
    return dataSource.observeCount(type, sourceFlags)
  }

  override fun observeRecycledFiles(): LiveData<List<FileEntity>> {
    return dataSource.observeRecent()
  }

  override fun observeFileCountByType(type: Int): LiveData<Int> {
    return dataSource.observeByType(type)
  }

  override suspend fun queryFilesByRange(
    type: Int, sourceFlags: Int, pageSize: Int
  ): List<FileEntity> {
    return dataSource.countFiltered(type, sourceFlags, pageSize)
  }

  override fun observeFilesRange(
    type: Int, sourceFlags: Int, pageSize: Int
  ): LiveData<List<FileEntity>> {
    return dataSource.observeFiltered(type, sourceFlags, pageSize)
  }

  override suspend fun deleteFileById(fileId: Long): FileEntity? {
    return dataSource.getFileById(fileId)
  }

  override suspend fun deleteExpiredFiles(parentId: Long): FileEntity? {
    return dataSource.findByParent(parentId)
  }

  override fun observeFiles(): LiveData<List<FileEntity>> {
    return dataSource.observeAll()
  }

  override suspend fun updateFilesVisibility(hide: Boolean, vararg fileList: FileEntity): Boolean {
    // Empty input returns true without calling dataSource.
    if (fileList.isEmpty()) return true
    return dataSource.setStarred(hide, *fileList)
  }

  override suspend fun importExternalFile(
    srcPath: File,
    fileName: String,
    mimeType: String,
    usageFlags: Int
  ): FileEntity? {
    val destFile = File(StoragePaths.getDcimDir(), fileName)
    // A null result from hideFile is returned as null, before any metadata is set.
    val file = FileEntityManager2.getInstance().hideFile(srcPath, destFile) ?: return null

    file.apply {
      parentId = getRootFolderId()
      this.mimeType = mimeType
      // usageFlags is stored as the entity's fileType, and sourceFrom is set to 1 rather than the
      // 0 used by the other import paths.
      fileType = usageFlags
      sourceFrom = 1
      lastUpdate = System.currentTimeMillis()
      fileSize = file.realFile.length()
    }.also {
      val id = dataSource.deleteFile(it)
      it.id = id
    }

    return file
  }

  suspend fun createCaptureFile(): FileEntity? {
    // The name is the current time in milliseconds plus ".jpg"; this entity is not passed to
    // dataSource here.
    val destFile = File(
      StoragePaths.getCaptureDir(),
      "${System.currentTimeMillis()}.jpg"
    )
    return HiddenFileUtils.createFileEntity(destFile)
  }

  override suspend fun buildImageEntity(image: FileEntity): FileEntity? {
    val realFile = image.realFile
    // Only regular files are accepted; anything else returns null without touching the entity.
    if (!realFile.isFile) return null

    image.fileType = 11
    image.fileSize = realFile.length()
    image.mimeType = "image/jpeg"
    image.lastUpdate = SystemClock2.now()
    image.sourceFrom = 1
    val id = dataSource.deleteFile(image)
    // Fields are already changed before this check, so a non-positive id returns null but leaves
    // the entity modified.
    if (id > 0) {
      image.id = id
      return image
    }
    return null
  }

  override suspend fun loadFilesByType(type: Int, sourceFlags: Int): Int {
    return dataSource.countByType(type, sourceFlags)
  }
}
