/*
 * Groups file helpers: a mime keyword test for documents, a coarse category for a file, directory
 * listing, the external storage root, and a move that prefers an atomic NIO move.
 */
package galbetor

import android.os.Build
import android.os.Environment
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

object FileUtils2 {

    private val documentKeywords = arrayOf(
        "txt", "text", "pdf", "msword", "powerpoint", "presentation",
        "excel", "sheet", "works", "visio", "document", "epub",
        "ebook", "abiword"
    )

    @JvmStatic
    fun isDocumentMime(mimeType: String): Boolean {
        // Matching is by substring, so "application/vnd.ms-excel" matches "excel", and any mime
        // containing "text", such as "text/html", counts as a document.
        return documentKeywords.any { mimeType.contains(it, ignoreCase = true) }
    }

    @JvmStatic
    fun getFileCategory(file: File): Int {
        if (file.isDirectory) return 0 // DIRECTORY

        val mimeType = FileNameParser.instance.getMimeType(file.name)
        // Unlike mimeCategory, this gives 10 for every non-media file, APKs included.
        return when {
            mimeType.startsWith("image") -> 11  // IMAGE
            mimeType.startsWith("video") -> 12  // VIDEO
            mimeType.startsWith("audio") -> 13  // AUDIO
            else -> 10  // DOCUMENT
        }
    }

    @JvmStatic
    fun listFilesIn(path: String): Array<File> {
        if (path.isEmpty()) throw NullPointerException("$path is empty")
        // listFiles returns null for a missing or unreadable path, and that case becomes an empty
        // array here.
        return File(path).listFiles() ?: emptyArray()
    }

    @JvmStatic
    fun getExternalStoragePath(): String {
        return Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
    }

    @JvmStatic
    fun File.moveFile(target: File): Boolean {
        return try {
            // java.nio.file is available only from API 26, so older devices rely on the boolean
            // from renameTo. ATOMIC_MOVE throws rather than copying when an atomic move is
            // impossible, and that exception yields false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.move(
                    this.toPath(),
                    target.toPath(),
                    StandardCopyOption.ATOMIC_MOVE
                )
                true
            } else {
                this.renameTo(target)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
