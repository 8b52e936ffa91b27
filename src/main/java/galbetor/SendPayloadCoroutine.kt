/*
 * Requests a download URL for the exporter's task through the shared DownloadSettings downloader,
 * then sets the task status to 6. The status is set even when no manager or downloader is
 * available.
 */
package galbetor

internal class SendPayloadCoroutine(
    private val videoExporter: VideoExporter,
    private val payload: Pair<*, *>
) {
    suspend fun run() {
        val manager = DownloadSettings.requireInstance()
        if (manager != null) {
            val downloader = manager.downloader
            if (downloader != null) {
                downloader.requestDownloadUrl(
                    videoExporter.getTask().id,
                    payload.second as String?, 6
                )
            }
        }
        videoExporter.getTask().status = 6
    }
}
