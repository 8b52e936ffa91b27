/*
 * Cleans a proposed file name for storage: reserved characters become underscores, an overlong
 * base is cut down, and stored tasks sharing the base name decide whether a numbered suffix is
 * needed.
 */
package galbetor

import java.nio.charset.Charset

object FileNameResolver {
    /**
     * Replaces characters that are not allowed in file names, shortens names longer than
     * 200 UTF-8 bytes and appends a counter when the name is already used by a stored task.
     */
    suspend fun changeNameIfNeed(
        originalName: String,
        enableSameNameHandle: Boolean
    ): String {
        var fileName = originalName.replace("|", "_")
            .replace(":", "_")
            .replace("/", "_")
            .replace("?", "_")
            .replace("&", "_")
            .replace("%", "_")
            .replace("\"", "_")
            .replace("*", "_")
            .replace("<", "_")
            .replace(">", "_")
            .replace("\\", "_")
            .replace("\n", "_")
            .replace("\r", "_")

        var baseName = fileName
        var extension = ""

        // Splits at the first dot, so "a.tar.gz" gives base "a" and extension ".tar.gz"; with no
        // dot the extension stays empty.
        val lastDotIndex = fileName.indexOf(".")
        if (lastDotIndex != -1) {
            baseName = fileName.substring(0, lastDotIndex)
            extension = fileName.substring(lastDotIndex, fileName.length)
        }

        // Each pass halves only the base, e.g. 300 characters to 150 to 75, and stops once the
        // base is under 10 characters even if still over 200 bytes.
        while (fileName.toByteArray(Charset.forName("UTF-8")).size > 200) {
            baseName = baseName.substring(0, (baseName.length * 0.5f).toInt())
            fileName = baseName + extension
            if (baseName.length < 10) {
                break
            }
        }

        val allTasks = TaskScheduler.getByFileName("$baseName%")
        val fileNames = HashSet<String>()
        allTasks?.let {
            fileNames.addAll(it.map { task -> task.fileName })
        }

        // With same-name handling on, at least two matching names are needed before renaming; then
        // "a.txt" with "a.txt" and "a(1).txt" stored becomes "a(2).txt".
        if (fileNames.size > (if (enableSameNameHandle) 1 else 0)) {
            var suffixNumber = 1
            while (fileNames.contains(fileName)) {
                fileName = "$baseName($suffixNumber)$extension"
                suffixNumber++
            }
            VelrevelLog.debug("execute: new $baseName")
        }

        return fileName
    }
}
