package galbetor

import java.io.File
import java.io.IOException

/** File writes used by the logs and the storage folders. */
object FileNameUtil {

    /** The part of a file name after its last dot ("" without one): "a.b.pdf" -> "pdf". */
    fun getExtension(name: String): String = name.substringAfterLast('.', "")

    /** The file name without its last dot and extension: "a.b.pdf" -> "a.b". */
    fun getNameWithoutExtension(name: String): String = name.substringBeforeLast('.')

    /** Creates the empty file (and its folders); false when it could not be made. */
    @JvmStatic
    fun createFile(file: File): Boolean = try {
        file.parentFile?.mkdirs()
        file.exists() || file.createNewFile()
    } catch (e: IOException) {
        false
    }

    /** Appends text at the end of file, making the file when missing. */
    @JvmStatic
    fun append(file: File, text: String) {
        try {
            file.parentFile?.mkdirs()
            file.appendText(text)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
