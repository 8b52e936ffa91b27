/*
 * Measures the bytes already on disk for a download. For video URLs it sums the files directly
 * inside the label folder, otherwise it takes the size of the named file in path. Any exception
 * gives 0.
 */
package galbetor

import java.io.File

object CacheSizeCalculator {
    suspend fun calculateSize(item: DownloadItem): Long {
        return try {
            if (UrlProbe.isVideoUrl(item.url)) {
                val folder = File(item.label)
                folder.mkdirs()
                folder.listFiles()?.sumOf { it.length() } ?: 0L
            } else {
                val folder = File(item.path)
                folder.mkdirs()
                val fileList = folder.list() ?: emptyArray()
                if (fileList.any { it == item.fileName }) {
                    File(item.path, item.fileName).length()
                } else {
                    0L
                }
            }
        } catch (e: Exception) {
            0L
        }
    }
}
