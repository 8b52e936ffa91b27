package galbetor

import java.io.File

/** File helpers for paths given as strings. */
object FileExtensions {
    fun toFile(path: String): File = File(path)
}
