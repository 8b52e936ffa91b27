package galbetor

import android.webkit.WebResourceRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class DailymotionInterceptor2 : WebInterceptor() {

    private val baseUrl = "https://www.dailymotion.com/player/metadata/video/"
    private val clientLazy = lazy { createHttpClient() }
    private val client: OkHttpClient?
        get() = clientLazy.value

    private fun createHttpClient(): OkHttpClient? = HttpClients.getOkHttpClient()

    override suspend fun interceptRequest(
        videoUrl: String,
        request: WebResourceRequest?
    ): SniffVideoEntity? {
        // Only requests whose URL starts with the metadata base are handled. Any other request
        // returns null, leaving it to the caller.
        if (!shouldIntercept(request)) return null

        // A missing client, a network exception, a non-2xx status or an absent body all become
        // null. `use` closes the response.
        val responseBody = try {
            val req = Request.Builder()
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                .url(videoUrl)
                .build()
            client?.newCall(req)?.execute()?.use { if (it.isSuccessful) it.body?.string() else null }
        } catch (e: Exception) { null }

        if (responseBody == null) return null

        // A missing title, posters or qualities key throws, and the whole result is then null.
        return try {
            val data = JSONObject(responseBody)
            val title = data.getString("title")
            val posters = data.getJSONObject("posters")
            // The first poster entry becomes the thumbnail. With no posters it stays empty, and
            // isSingleStream below becomes true.
            val thumbnailUrl = if (posters.keys().hasNext())
                posters.getString(posters.keys().next()) else ""

            val qualities = data.getJSONObject("qualities")
            val videos = mutableListOf<Video>()
            qualities.keys().forEach { quality ->
                val jsonArray = qualities.getJSONArray(quality)
                // Only the first entry of each quality array is read. A null first entry, or an
                // empty array, skips that quality.
                if (!jsonArray.isNull(0)) {
                    val videoChild = jsonArray.getJSONObject(0)
                    val url = videoChild.getString("url")
                    videos.add(Video(mime = "video/m3u8", quality = quality, url = url))
                }
            }

            val videoInfo = VideoResources(
                title,
                videos,
                thumbnailUrl.isEmpty(),
                thumbnailUrl
            )
            val requestMap = MapFactory2.mapOf(videoUrl to videoInfo)
            SniffVideoEntity(videoUrl, 1, requestMap)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null request turns into the string "null", which never matches, so the result is false.
     */
    override fun shouldIntercept(request: WebResourceRequest?) =
        request?.url.toString().startsWith(baseUrl)
}
