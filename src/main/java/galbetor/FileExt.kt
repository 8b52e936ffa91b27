package galbetor

import java.io.File

/**
 * File helpers that the file, share and backup code calls by this name; each is the kotlin.io
 * extension of the same meaning.
 */
object FileExt {

    /** Copies [file] to [destination] and returns the copy; an existing target is replaced when [overwrite]. */
    @JvmStatic
    fun copyFile(file: File, destination: File, overwrite: Boolean = false): File =
        file.copyTo(destination, overwrite)

    /** The part of the name after the last dot, empty when there is none. */
    @JvmStatic
    fun getExtension(file: File): String = file.extension

    /** Deletes the directory with everything in it, then creates it again empty. */
    @JvmStatic
    fun recreateDirectory(dir: File): Boolean {
        dir.deleteRecursively()
        return dir.mkdirs()
    }

    /** Writes [text] as UTF-8, replacing what the file held. */
    @JvmStatic
    fun writeFile(file: File, text: String) = file.writeText(text)

    @JvmStatic
    fun readText(file: File): String = file.readText()

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}

/** The file's text as UTF-8, or null when it can't be read. */
fun File.readTextOrNull(): String? = try {
    readText()
} catch (e: Exception) {
    null
}
