/*
 * Moves user files between their original folders and a private hide directory, and writes raw
 * bytes straight into that directory. Hiding, restoring and moveToHidden all go through moveFile,
 * which creates the target's parent folder and then picks a strategy. On API 26 and up it tries an
 * atomic Files.move, otherwise File.renameTo, and each of these falls back to copy then delete. A
 * successful move or write adjusts FileCountRecord, and a failed one is reported to
 * AnalyticsEvents.
 */
package galbetor

import android.os.Build
import android.util.LruCache
import androidx.annotation.RequiresApi
import com.calculator.velrevel.filemgr.data.FileEntity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.StandardCopyOption

class HiddenFileManager {
    private val hideDirectory = StoragePaths.getHiddenFilesDir()

    /**
     * Holds up to 20 folder paths, each mapped to whether a probe file could be created and
     * deleted there, so restoreFile tests a folder's writability only once until the entry is
     * evicted.
     */
    private val existenceCache = LruCache<String, Boolean>(20)

    /**
     * A plain rename is tried first. A false result, for example across mount points where
     * renameTo cannot work, falls through to copy then delete.
     */
    private fun renameFile(oldFile: File, newFile: File, isMove: Boolean): Boolean {
        return oldFile.renameTo(newFile).let {
            if (!it) copyAndDelete(oldFile, newFile, isMove) else true
        }
    }

    /**
     * Success means FileExt.copyFile returned a regular file. The source is then deleted and a
     * failed delete is ignored, so true can leave the source in place.
     */
    private fun copyAndDelete(oldFile: File, newFile: File, isMove: Boolean): Boolean {
        val copied = try {
            FileExt.copyFile(oldFile, newFile, true).isFile
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.recordException2(Exception("copy_and_delete", e),
                oldFile.absolutePath,
                newFile.absolutePath)
            // A thrown copy removes any partial target before returning false.
            return false.apply { if (newFile.isFile) newFile.delete() }
        }
        if (copied) return true.apply { try { oldFile.delete() } catch (e: Exception) {} }
        return false
    }

    private fun moveFile(oldFile: File, newFile: File, isMove: Boolean, forceCopyDelete: Boolean = false): Boolean {
        try {
            val parent = newFile.parent
            // The parent folder is created only when it is not already a directory, and the result
            // of mkdirs is not checked here.
            parent?.let { parent1 -> AppUtils2.toFile(parent1) }?.takeIf { !it.isDirectory }?.mkdirs()
            // forceCopyDelete skips both rename and atomic move, for example when the caller of
            // moveToHidden passes forceCopy as true.
            return when {
                forceCopyDelete -> copyAndDelete(oldFile, newFile, isMove)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> moveAtomically(oldFile, newFile, isMove)
                else -> renameFile(oldFile, newFile, isMove)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.recordException2(Exception("move_data", e),
                oldFile.absolutePath,
                newFile.absolutePath)
            VelrevelLog.errorWithFile(this, "${e.message}", e)
            return false
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun moveAtomically(oldFile: File, newFile: File, isMove: Boolean): Boolean {
        return try {
            // ATOMIC_MOVE throws an IOException such as AtomicMoveNotSupportedException when the
            // two paths sit on different file stores, which sends the move down the rename and
            // copy path.
            Files.move(oldFile.toPath(), newFile.toPath(), StandardCopyOption.ATOMIC_MOVE)
            true
        } catch (e: IOException) {
            renameFile(oldFile, newFile, isMove)
        }
    }

    /**
     * Returns the restored file, or null when the hidden copy is missing or the move fails.
     * file.path is rewritten to the restore directory when the original folder cannot be created
     * or written, so the entity records where the file actually went.
     */
    fun restoreFile(file: FileEntity): File? {
        val hiddenFile = File(hideDirectory, file.hideName)
        if (!hiddenFile.isFile) return null

        try {
            val restorePath = AppUtils2.toFile(file.path)
            if (!restorePath.isDirectory && !restorePath.mkdirs()) file.path = StoragePaths.getRestoreDir()

            // Writability is probed by creating and deleting a uniquely named temp file, and the
            // name gets a random suffix while a file by that name already exists. The result is
            // cached per folder path.
            val testFileExist = existenceCache[file.path] ?: run {
                var random = File(file.path, "temp_velrevel_${SystemClock2.now()}")
                while (random.exists()) {
                    random = File(file.path,
                        "temp_velrevel_${SystemClock2.now()}${kotlin.random.Random.nextInt(9999)}")
                }
                (AppUtils2.createFile(random) && random.delete()).also {
                    existenceCache.put(file.path, it)
                }
            }

            if (!testFileExist) file.path = StoragePaths.getRestoreDir()
        } catch (e: Exception) {
            // Any error, including one from mkdirs or the probe, marks the folder as unwritable
            // and falls back to the restore directory.
            existenceCache.put(file.path, false)
            file.path = StoragePaths.getRestoreDir()
        }

        // Characters that common filesystems reject are replaced by underscores, so "a:b?.jpg"
        // becomes "a_b_.jpg".
        var recoverFile = File(file.path,
            file.name.replace("|", "_").replace(":", "_").replace("/", "_").replace("?", "_")
                .replace("&", "_").replace("%", "_")
                .replace("\"", "_").replace("*", "_").replace("<", "_").replace(">", "_")
                .replace("\\", "_")
                .replace("\n", "_").replace("\r", "_"))

        // Makes up to 11 tries to find a name that is free and at most 255 UTF-8 bytes. Each retry
        // builds a timestamp name that keeps the previous extension, so an existing "a.jpg"
        // becomes "velrevel_<time>.jpg". If every try collides, the last candidate is used anyway.
        for (i in 0..10) {
            if (recoverFile.exists() || recoverFile.name.toByteArray(Charset.forName("UTF-8")).size > 255) {
                recoverFile = File(file.path, "velrevel_${SystemClock2.now()}.${FileExt.getExtension(recoverFile)}")
            } else break
        }

        return if (moveFile(hiddenFile, recoverFile, false)) {
            ImageUtils.scanMediaFile(recoverFile)
            FileCountRecord.decrementRealFileCount()
            recoverFile
        } else AnalyticsEvents.instance.trackRealFileDeleteFail("move_data").let { null }
    }

    /**
     * Moves the file found at path and name into the hide directory under hideName, then rescans
     * the old path on success.
     */
    fun hideFile(file: FileEntity): Boolean {
        val realFile = File(file.path, file.name)
        if (!realFile.isFile) return false

        val hideFile = File(hideDirectory, file.hideName)
        return moveFile(realFile, hideFile, true).also {
            if (it) {
                ImageUtils.scanMediaFile(realFile)
                FileCountRecord.incrementRealFileCount()
            } else AnalyticsEvents.instance.trackRealFileAddFail()
        }
    }

    fun writeHiddenBytes(file: FileEntity, byte: ByteArray): Boolean {
        val hiddenFile = File(hideDirectory, file.hideName)
        var stream: FileOutputStream? = null

        return try {
            if (!hiddenFile.isFile) hiddenFile.createNewFile()
            // FileOutputStream truncates the file, so any earlier contents of the hidden file are
            // replaced rather than appended to.
            stream = FileOutputStream(hiddenFile)
            stream.write(byte)
            stream.flush()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            CrashReporter.recordException2(Exception("encrypt_file_byte", e))
            false
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.also {
            if (it) FileCountRecord.incrementRealFileCount()
            else Unit.also { AnalyticsEvents.instance.trackRealFileAddFail() }
        }
    }

    /**
     * Works like hideFile but with caller-chosen paths, and forceCopy makes it copy then delete
     * instead of renaming.
     */
    fun moveToHidden(sourceFile: File, hideFile: File, forceCopy: Boolean): Boolean {
        if (!sourceFile.isFile) return false
        return moveFile(sourceFile, hideFile, true, forceCopy).also {
            if (it) {
                ImageUtils.scanMediaFile(sourceFile)
                FileCountRecord.incrementRealFileCount()
            } else AnalyticsEvents.instance.trackRealFileAddFail()
        }
    }
}
