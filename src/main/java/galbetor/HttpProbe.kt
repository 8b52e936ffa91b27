/*
 * Finds the byte size behind a URL, and whether a URL is an HLS stream, mostly through HEAD
 * requests sent with the client that DownloadSettings supplies. getContentLength tries
 * inline-image URLs first, then asks isHlsStream and hands HLS URLs to the playlist parser, and
 * only otherwise reads the length from its own HEAD response. Both methods treat a missing client
 * or a status outside 200 to 399 as a negative answer: -1 for the length and false for the HLS
 * test.
 */
package galbetor

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

object HttpProbe {

    @Throws(IOException::class)
    fun getContentLength(url: String): Long {
        AppLog.debugFull("TAG", "getContentLength: $url")


        // Sizes for URLs that MediaFileUtils.isBase64Image accepts come from getDecodedSize, with
        // no network request.
        if (MediaFileUtils.isBase64Image(url)) {
            return MediaFileUtils.getDecodedSize(url).toLong()
        }


        // isHlsStream may already send one HEAD request for this URL before the HEAD below.
        if (isHlsStream(url)) {
            val info = HlsPlaylistUtils.parse(url, null, 0)
            return info.contentLength
        }

        val request = Request.Builder()
            .head()
            .url(url)
            .build()

        val response = DownloadSettings.getOkHttpClient()?.newCall(request)?.let {
            FirebasePerfOkHttpClient.execute(
                it
            )
        }
        AppLog.debugFull("TAG", "getContentLength: ${response?.headers}")
        AppLog.debugFull("TAG", "${"getContentLength: " + response?.code + ","}${response?.body?.contentLength()}")

        // Statuses 200 through 399 inclusive count as usable.
        try {
            if (response != null && response.code in 200..399) {
                // OkHttp reports -1 when the body length is unknown, so any value below 1 falls
                // back to the header; for example, a body length of -1 with "Content-Length: 2048"
                // gives 2048.
                var contentLength = response.body?.contentLength() ?: 0L
                if (contentLength < 1) {
                    contentLength = response.header("Content-Length")?.toLong() ?: 0L
                }
                response.close()
                // A missing header leaves 0, which is reported as -1.
                return if (contentLength != 0L) contentLength else -1
            }
        } finally {
            response?.close()
        }
        return -1
    }


    fun isHlsStream(url: String): Boolean {
        // A URL containing m3u8 anywhere counts as HLS without a network request.
        if (url.contains("m3u8")) return true


        val request = Request.Builder().head().url(url).build()
        val client = DownloadSettings.getOkHttpClient()
        var response: Response? = null

        return try {
            response = client?.newCall(request)?.let { FirebasePerfOkHttpClient.execute(it) }
            if (response != null && response.code in 200..399) {
                UrlUtils.isM3u8Url(response.header("Content-Type"))
            } else false
        } finally {
            response?.body?.close()
        }
    }
}
