/*
 * After a 200 ms pause, deletes the path named by the task title and fills in the task's mime
 * type, file type and size from the exported video file. It then reports the task to the state
 * manager, if one is present, and sets its status to 8.
 */
package galbetor

import java.io.File
import kotlinx.coroutines.delay

internal class VideoExportCoroutine(
    private val videoExporter: VideoExporter,
    private val videoFile: File,
    private val taskStateManager: TaskStateManager?
) {
    suspend fun run() {
        delay(200)
        StorageUtils2.deleteRecursively(File(videoExporter.getTask().title))
        videoExporter.getTask().mimeType = "video/mp4"
        videoExporter.getTask().fileType = 12
        // File.length() returns 0 when the file does not exist, so a missing export records a
        // total of zero.
        videoExporter.getTask().total = videoFile.length()
        if (taskStateManager != null) {
            taskStateManager.dispatchTask(videoExporter.getTask(), 8, 5)
        }
        videoExporter.getTask().status = 8
    }
}
