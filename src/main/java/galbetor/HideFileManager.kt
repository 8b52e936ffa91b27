/*
 * Manages the hidden-file store for file entities: importing, writing bytes, hiding, restoring and
 * deleting files, and turning stray hidden files back into FileEntity records. Moves on disk go
 * through HiddenFileManager and HiddenFileUtils, while createFileEntity and downloadFile build the
 * FileEntity objects. Most write paths first check write permission and return null when it is
 * missing.
 */
package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File

class HideFileManager: FileEntityManager2() {

    private val hideHelper = HiddenFileManager()
    /**
     * Read once at construction, so every hideFile call moves files into this directory.
     */
    private val hiddenRoot = StoragePaths.getHiddenFilesDir()


    override fun createFileEntity(hideFile: File, targetFolderPath: String?, targetName: String?): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            VelrevelLog.errorFull(this, "Permission denied, not have write permission")
            return null
        }

        val realFileName = hideFile.name
        // The name without its extension is split on underscores; a base name like a_b_c gives
        // three parts and skips the fast path below.
        val parts = HiddenFileUtils.removeFileExtension(realFileName)
            .split("_")

        // Fast path: the name already carries the real name and an encoded extension, so the
        // entity is built without reading or moving the file.
        if (parts.size == 2 && parts[0].isNotEmpty() && parts[1].isNotEmpty()) {
            val targetFolder = targetFolderPath ?: StoragePaths.getRestoreDir()

            // The second part is passed through hexToString to form the extension.
            val targetFileName = targetName ?: "${parts[0]}.${with(HiddenFileUtils) { parts[1].hexToString() }}"

            val entity = FileEntity(
                targetFileName,
                targetFolder,
                realFileName,
                mimeType = FileNameParser.hashName(targetFileName),
                lastUpdate = System.currentTimeMillis()
            )

            return entity
        }

        // Declared outside the try so the catch block can report whatever header was read.
        var realFileMD5 = ""
        try {
            realFileMD5 = FileTypeDetector.readHeaderHex(hideFile) ?: ""
            var ext = FileTypeDetector.detectExtension(realFileMD5)

            if (ext == null) {
                // When header detection finds nothing, the extension comes from fixed markers in
                // the name. The xlsx marker is tested before xls because the xls marker is its
                // prefix. A name ending in "_.velrevel" gets no extension, unmatched files over
                // 300 bytes fail, and smaller ones become txt.
                ext = if (realFileName.contains("_6d7034")) {
                    "mp4"
                } else if (realFileName.contains("_6a7067")) {
                    "jpg"
                } else if (realFileName.contains("_6a706567")) {
                    "jpeg"
                } else if (realFileName.contains("_61706b")) {
                    "apk"
                } else if (realFileName.contains("_747874")) {
                    "txt"
                } else if (realFileName.contains("_786c7378")) {
                    "xlsx"
                } else if (realFileName.contains("_786c73")) {
                    "xls"
                } else if (realFileName.contains("_7861706b")) {
                    "xapk"
                } else if (realFileName.contains("_646f6378")) {
                    "docx"
                } else if (realFileName.endsWith("_.velrevel")) {
                    ""
                } else if (hideFile.length() > 300) {
                    null
                } else {
                    "txt"
                }
            }

            if (ext == null) {
                throw RuntimeException("getFileExtension error")
            }

            val targetFolder = targetFolderPath ?: StoragePaths.getRestoreDir()
            // Restored names are "Restore_File_" plus the current millis, with no dot when the
            // extension is empty.
            val targetFileName = targetName ?: if (ext.isEmpty()) {
                "Restore_File_${System.currentTimeMillis()}"
            } else {
                "Restore_File_${System.currentTimeMillis()}.$ext"
            }
            val hiddenEntity = HiddenFileUtils.createFileEntity(File(targetFolder, targetFileName))

            // The rename moves the hidden file to where the new entity expects its real file; a
            // failed rename ends in the catch and gives null.
            if (!hideFile.renameTo(hiddenEntity.realFile)) {
                throw RuntimeException("rename error")
            }

            val entity = FileEntity(
                targetFileName,
                targetFolder,
                hiddenEntity.hideName,
                mimeType = FileNameParser.hashName(targetFileName),
                lastUpdate = System.currentTimeMillis()
            )

            return entity

        } catch (e: Exception) {
            // Every failure is reported with the file name, its length and the header hex, tracked
            // as a name/extension error, and turned into null.
            val throwable = Exception("restore_hide", e)
            CrashReporter.recordException2(throwable, hideFile.name, hideFile.length().toString(), realFileMD5)
            AnalyticsEvents.instance.trackHideFileNameExtError(hideFile.name)
            e.printStackTrace()
            return null
        }
    }

    override suspend fun purgeFiles(vararg entities: FileEntity): Any? {
        // Starts true and clears on the first successful delete, so the event fires only when no
        // file was deleted, an empty call included; the result is true either way.
        var realFileDeleteFailed = true
        for (file in entities) {
            val realFile = file.realFile
            val deleted = realFile.delete()
            if (deleted) {
                realFileDeleteFailed = false
            }
        }
        if (realFileDeleteFailed) {
            AnalyticsEvents.instance.trackRealFileDeleteFail("file_delete")
        }
        return true
    }

    override fun importFile(file: File): FileEntity? {
        // Returns the entity only when HiddenFileManager reports the hide succeeded.
        val hFile = HiddenFileUtils.createFileEntity(file)
        return if (hideHelper.hideFile(hFile)) {
            hFile
        } else {
            null
        }
    }

    override fun saveBytesAsFile(byte: ByteArray, file: File): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            VelrevelLog.errorFull(this, "Permission denied, not have write permission")
            return null
        }

        val hFile = HiddenFileUtils.createFileEntity(file)
        // Writes the bytes into the entity's hidden location; null on missing permission or a
        // failed write.
        return if (hideHelper.writeHiddenBytes(hFile, byte)) {
            hFile
        } else {
            null
        }
    }

    override fun hideFile(sourceFile: File, file: File, deleteSource: Boolean): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            VelrevelLog.errorFull(this, "${sourceFile.absolutePath} Permission denied, not have write permission")
            return null
        }

        if (!sourceFile.isFile) {
            VelrevelLog.errorFull(this, "${sourceFile.absolutePath} not exists")
            return null
        }

        val hiddenFile = HiddenFileUtils.createFileEntity(file)
        // The destination is the hidden root joined with the generated hide name, and deleteSource
        // is passed through to moveToHidden.
        val success = hideHelper.moveToHidden(sourceFile, File(hiddenRoot, hiddenFile.hideName), deleteSource)
        return if (success) {
            hiddenFile
        } else {
            null
        }
    }

    override suspend fun downloadFile(file: File, targetFolderPath: String, gDriveFile: com.google.api.services.drive.model.File): FileEntity? {
        if (!StoragePaths.hasWritePermission()) {
            VelrevelLog.errorFull(this, "${file.absolutePath} not have write permission")
            return null
        }

        if (!file.isFile) {
            VelrevelLog.errorFull(this, "${file.absolutePath} not exists")
            return null
        }

        var targetFile = File(
            StoragePaths.getFilesVelrevelPath(),
            HiddenFileUtils.buildHiddenFileName(file.name)
        )

        // Regenerates the hidden name while the candidate exists, so the move targets a name that
        // was free when checked.
        while (targetFile.exists()) {
            targetFile = File(StoragePaths.getFilesVelrevelPath(),
                HiddenFileUtils.buildHiddenFileName(file.name))
        }

        // Passes true for deleteSource.
        val success = hideHelper.moveToHidden(file, targetFile, true)

        if (!success) {
            return null
        }

        // Metadata comes from the Drive file's appProperties; a missing key throws at !!, and a
        // non-numeric value fails in toLong or toInt.
        val targetFileEntity = FileEntity(
            gDriveFile.name,
            targetFolderPath,
            targetFile.name,
            FileDataRepository.getRootFolderId(),
            gDriveFile.appProperties["mimeType"]!!,
            gDriveFile.appProperties["modifyDate"]!!.toLong(),
            fileType = gDriveFile.appProperties["beanFileType"]!!.toInt(),
            sourceFrom = gDriveFile.appProperties["sourceFrom"]!!.toInt()
        )

        val insertResult = FileDataRepository.insertFile(
            targetFileEntity
        )

        // insertFile returns the new row id; only a positive id counts as success and is written
        // back onto the entity.
        if (insertResult > 0) {
            targetFileEntity.id = insertResult
            return targetFileEntity
        } else {
            return null
        }
    }

    override fun resolveFileLocation(hFile: FileEntity, defaultFolderPath: String?): File? {
        // A null or blank folder keeps the entity's current path; otherwise the passed entity is
        // changed in place before the restore.
        if (!defaultFolderPath.isNullOrBlank()) {
            hFile.path = defaultFolderPath
        }
        return hideHelper.restoreFile(hFile)
    }
}
