package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request

/**
 * Reads an HLS playlist (M3u8Utils.parseM3u8) and sums up what the download lists show of it:
 * its size in bytes, its length in seconds and the first segment's URL.
 */
object HlsPlaylistUtils {

    /** An empty info (all zero) means the playlist could not be read. */
    class PlaylistInfo(val contentLength: Long, val durationSeconds: Long, val firstTsUrl: String)

    /**
     * The size is the sum of the segments' Content-Length (HEAD requests with [headers]); it is 0
     * when any segment does not report one. A failed read is tried again [retryCount] more times.
     */
    fun parsePlaylist(url: String, headers: Map<String, String>?, retryCount: Int): PlaylistInfo {
        var attempt = 0
        while (true) {
            try {
                val track = M3u8Utils.parseM3u8(url)
                val first = track.firstItemName ?: ""
                return PlaylistInfo(segmentsSize(track, headers), track.totalLength, first)
            } catch (e: Exception) {
                AppLog.debug(this, "parsePlaylist failed: $url", e)
                if (attempt++ >= retryCount) return PlaylistInfo(0L, 0L, "")
            }
        }
    }

    fun parse(url: String, headers: Map<String, String>?, retryCount: Int): PlaylistInfo =
        parsePlaylist(url, headers, retryCount)

    private fun segmentsSize(track: TrackInfo, headers: Map<String, String>?): Long {
        val client = DownloadSettings.getOkHttpClient() ?: return 0L
        var total = 0L
        for (item in track.items) {
            val builder = Request.Builder().head().url(item.videoUrl ?: return 0L)
            headers?.forEach { (k, v) -> builder.addHeader(k, v) }
            val length = FirebasePerfOkHttpClient.execute(client.newCall(builder.build())).use {
                if (it.isSuccessful) it.header("Content-Length")?.toLongOrNull() ?: -1L else -1L
            }
            if (length < 0) return 0L
            total += length
        }
        return total
    }
}
