/*
 * Keeps files in a vault directory under generated hidden names and builds FileEntity records that
 * describe them. Files enter the vault by being moved in, written from bytes, or taken from a
 * Drive item, and they leave it through exportFile, which hands the entity to
 * HiddenFileManager.restoreFile. Renames and path lookups query the fileDao from VelreVelDatabase,
 * and a rename probes for a free name by adding a counter. Each method that writes first checks
 * StoragePaths.hasWritePermission and returns null when that check fails.
 */
package galbetor

import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

/**
 * 隐藏文件的文件管理器
 */
class HideFileManagerImpl : FileManager2() {

    /**
     * Does the disk work for hiding, writing and restoring, so this class mostly builds entities
     * and decides on names.
     */
    private val fileOps: HiddenFileManager = HiddenFileManager()

    /**
     * Read once at construction and used by copyFile, while hideDriveFile calls
     * StoragePaths.getVaultPath on each run.
     */
    private val hideDir: String = StoragePaths.getVaultDir()

    /**
     * Only the entity's name and lastUpdate change here, and nothing is written to the database or
     * the disk; the returned name can differ from newName when newName is already taken.
     */
    private suspend fun changeHFileName(fileEntity: FileEntity, newName: String): String {
        val availableName = findAvailableName(fileEntity.fileType, newName)
        AppLogger.debug(this, "rename: $availableName")
        fileEntity.name = availableName
        fileEntity.lastUpdate = System.currentTimeMillis()
        return availableName
    }

    /**
     * Recurses with counter+1 until findFileEntity finds no match for the same fileType. For
     * example, if "photo.jpg" and "photo(1).jpg" both exist, the result is "photo(2).jpg", reached
     * on the third call.
     */
    private suspend fun findAvailableName(fileType: Int, fileName: String, counter: Int = 0): String {
        val candidateName = if (counter == 0) {
            fileName
        } else {
            "${FileNameUtils.baseName(fileName)}($counter).${FileNameUtils.extension(fileName)}"
        }

        return if (findFileEntity(fileType, candidateName) == null) {
            candidateName
        } else {
            findAvailableName(fileType, fileName, counter + 1)
        }
    }

    private suspend fun findEntityByPath(path: String): FileEntity? {
        // A blank path is rejected before it is split.
        if (path.isBlank()) return null

        val sep = File.separator
        val idx = path.lastIndexOf(sep)
        if (idx == -1) return null

        // Splits at the last separator, so "a/b/c" gives parent "a/b" and name "c"; a path with
        // no separator gives null.
        val parent = path.substring(0, idx)
        val hiddenName = path.substring(idx + 1, path.length)
        // The database lookup uses the parent directory and the last path segment.
        return VelreVelDatabase.getInstance().fileDao().findByParentAndName(parent, hiddenName)
    }

    /**
     * Returns null when no entity matches the path; otherwise it returns the name that was
     * actually assigned.
     */
    override suspend fun changeName(path: String, newName: String): String? {
        val hFile = findEntityByPath(path) ?: return null
        return renameEntity(hFile, newName)
    }

    /**
     * Returns true whatever happens. The analytics event fires only when no delete succeeded, and
     * this includes an empty array, because allDeleteFail stays true.
     */
    override suspend fun deleteFiles(entitys: Array<FileEntity>): Boolean {
        var allDeleteFail = true
        for (entity in entitys) {
            val result = entity.realFile.delete()
            if (result) {
                allDeleteFail = false
            }
        }
        if (allDeleteFail) {
            AnalyticsEvents.reportRealFileDeleteFail(
                reason = "file_delete"
            )
        }
        return true
    }

    override fun getFileEntity(file: File): FileEntity? {
        val fileEntity = FileNameUtils.toFileEntity(file)
        // The entity is returned only when hideFile reports success.
        return if (fileOps.hideFile(fileEntity)) {
            fileEntity
        } else {
            null
        }
    }

    /**
     * Used by findAvailableName, so a name only has to be unique within one fileType.
     */
    override suspend fun findFileEntity(fileType: Int, name: String): FileEntity? {
        return VelreVelDatabase.getInstance().fileDao().findByTypeAndName(fileType, name)
    }

    /**
     * Moves sourceFile into hideDir under the hideName of an entity built from the target file, so
     * the returned entity describes the target and not the source; nothing is inserted into the
     * database here.
     */
    override fun copyFile(sourceFile: File, file: File, replaceExistFile: Boolean): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            AppLogger.error(this, "${sourceFile.absolutePath} Permission denied, not have write permission")
            return null
        }

        if (!sourceFile.isFile) {
            AppLogger.error(this, "${sourceFile.absolutePath} not exists")
            return null
        }

        // 创建 FileEntity
        val fileEntity = FileNameUtils.toFileEntity(file)

        // 构建隐藏文件路径
        val hiddenFile = File(hideDir, fileEntity.hideName)

        val success = fileOps.moveToHideFile(sourceFile, hiddenFile, replaceExistFile)
        if (success) {
            return fileEntity
        }
        return null
    }

    override fun saveBytes(bytes: ByteArray, file: File): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            AppLogger.error(this, "Permission denied, not have write permission")
            return null
        }

        // 创建 FileEntity
        val fileEntity = FileNameUtils.toFileEntity(file)

        // 写入隐藏文件
        val success = fileOps.writeHiddenFile(fileEntity, bytes)
        return if (success) {
            fileEntity
        } else {
            null
        }
    }

    override suspend fun hideDriveFile(sourceFile: File, path: String, file: com.google.api.services.drive.model.File): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            AppLogger.error(this, "${sourceFile.absolutePath} not have write permission")
            return null
        }

        if (!sourceFile.isFile) {
            AppLogger.error(this, "${sourceFile.absolutePath} not exists")
            return null
        }

        // 构建隐藏文件路径
        var hiddenFile = File(StoragePaths.getVaultPath(), FileNameUtils.toHideName(sourceFile.name))
        // 检查是否存在，如果存在，就重新生成hidden name
        while (hiddenFile.exists()) {
            hiddenFile = File(StoragePaths.getVaultPath(), FileNameUtils.toHideName(sourceFile.name))
        }

        // 移动文件到隐藏目录
        val success = fileOps.moveToHideFile(sourceFile, hiddenFile, true)
        if (!success) {
            return null
        }

        // 创建 FileEntity
        val fileEntity = FileEntity(
            name = file.name,
            path = path,
            hideName = hiddenFile.name,
            size = FileManager.getTotalSize(),
            type = file.appProperties["mimeType"]!!,
            lastUpdate = file.appProperties["modifyDate"]!!.toLong(),
            fileType = file.appProperties["beanFileType"]!!.toInt(),
            sourceFrom = file.appProperties["sourceFrom"]!!.toInt()
        )

        val result = FileManager.insertFile2(fileEntity)
        // A positive result is stored as the entity id; any other result returns null.
        if (result > 0) {
            fileEntity.id = result
            return fileEntity
        } else {
            return null
        }
    }

    /**
     * Rebuilds an entity for a file already in the vault, deriving its original name from the
     * hidden name or from the file's content.
     */
    override fun createFile(hideFile: File, path: String?, name: String?): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            AppLogger.error(this, "Permission denied, not have write permission")
            return null
        }

        // 解析 hideFile name "origin"_"suffix"
        val style = Regex("_")
            .split(FileNameUtils.baseName(hideFile.name), 0)
        // Kotlin keeps trailing empty parts, so a base name "abc_" splits into ["abc", ""] and
        // fails this check, and "a_b_c" gives three parts and also falls through. For
        // "report_pdf", the name becomes "report." plus the normalized "pdf".
        if (style.size == 2 && style[0].isNotEmpty() && style[1].isNotEmpty()) {
            val originPath = if (path != null) path else StoragePaths.getRestorePath()
            val originName = if (name != null) name else "${style[0]}.${FileNameUtils.normalizeExtension(style[1])}"

            return FileEntity(
                name = originName,
                path = originPath,
                hideName = hideFile.name,
                type = MimeTypes.getMimeType(originName),
                lastUpdate = System.currentTimeMillis()
            )
        }

        // Declared outside the try so the catch block can report it.
        var ext = ""

        try {
            ext = FileTypeDetector.detectFileExtension(hideFile) ?: ""
            // 无法识别时根据隐藏文件名中的后缀标记推断扩展名
            val ext2 = FileTypeDetector.detectExtensionFromHex(ext) ?: if (hideFile.name.contains("_6d7034")) {
                "mp4"
            } else if (hideFile.name.contains("_6a7067")) {
                "jpg"
            } else if (hideFile.name.contains("_6a706567")) {
                "jpeg"
            } else if (hideFile.name.contains("_61706b")) {
                "apk"
            } else if (hideFile.name.contains("_747874")) {
                "txt"
            } else if (hideFile.name.contains("_786c7378")) {
                "xlsx"
            } else if (hideFile.name.contains("_786c73")) {
                "xls"
            } else if (hideFile.name.contains("_7861706b")) {
                "xapk"
            } else if (hideFile.name.contains("_646f6378")) {
                "docx"
            } else if (!hideFile.name.endsWith("_.velrevel")) {
                if (hideFile.length() > 300) {
                    null
                } else {
                    "txt"
                }
            } else {
                //隐藏文件不存在后缀名
                ""
            }

            // A null here is thrown so that the catch block logs it and returns null.
            if (ext2 == null) {
                throw RuntimeException("getFileExtension error")
            }

            val originPath = if (path != null) path else StoragePaths.getRestorePath()
            // For example, when ext2 is "jpg" and name is null, the name becomes
            // "Restore_File_<current millis>.jpg".
            val originName = if (name != null) name else if (ext2.isEmpty()) {
                "Restore_File_${System.currentTimeMillis()}"
            } else {
                "Restore_File_${System.currentTimeMillis()}.$ext2"
            }
            // This entity is built only to get the realFile and hideName for the target, and the
            // hidden file is then renamed onto that realFile.
            val file = FileNameUtils.toFileEntity(File(originPath, originName))
            if (hideFile.renameTo(file.realFile)) {
                return FileEntity(
                    name = originName,
                    path = originPath,
                    hideName = file.hideName,
                    type = MimeTypes.getMimeType(originName),
                    lastUpdate = System.currentTimeMillis()
                )
            } else {
                throw RuntimeException("rename error")
            }
        } catch (ex: Exception) {
            // Every failure path, including a failed rename, ends here and returns null.
            CrashReporter.recordError(ex, hideFile.name,hideFile.length().toString(), ext)
            AnalyticsEvents.reportHideFileNameExtError(hideFile.name)
            ex.printStackTrace()
            return null
        }
    }

    /**
     * 导出 path 是目标目录
     */
    override fun exportFile(hFile: FileEntity, path: String?): File? {
        // 更新 path 指向
        if (path != null && !path.isBlank()) {
            // This changes the caller's entity; a null or blank path keeps its current path as the
            // restore target.
            hFile.path = path
        }
        val dstFile = fileOps.restoreFile(hFile)
        return if (dstFile != null) {
            dstFile
        } else {
            null
        }
    }

    /**
     * A public entry point for callers that already hold the entity and so need no path lookup.
     */
    suspend fun renameEntity(entity: FileEntity, newName: String): String {
        return changeHFileName(entity, newName)
    }
}
