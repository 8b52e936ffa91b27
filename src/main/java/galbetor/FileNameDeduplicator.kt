package galbetor

import com.calculator.velrevel.db.VelreVelDatabase

/**
 * Gives a new download a file name that no stored download task has yet: "clip.mp4" becomes
 * "clip(1).mp4", then "clip(2).mp4" and so on.
 */
class FileNameDeduplicator private constructor() {

    suspend fun makeUnique(fileName: String, ignoreCase: Boolean): String {
        val dot = fileName.lastIndexOf('.')
        val base = if (dot > 0) fileName.substring(0, dot) else fileName
        val ext = if (dot > 0) fileName.substring(dot) else ""
        // Every task whose name starts with the base, as LIKE matches it.
        val taken = VelreVelDatabase.getInstance().historyDao.getByKey("$base%")
            .map { if (ignoreCase) it.fileName.lowercase() else it.fileName }
            .toSet()
        fun key(name: String) = if (ignoreCase) name.lowercase() else name
        var candidate = fileName
        var n = 1
        while (key(candidate) in taken) {
            candidate = "$base($n)$ext"
            n++
        }
        return candidate
    }

    companion object {
        val instance: FileNameDeduplicator by lazy { FileNameDeduplicator() }
    }
}
