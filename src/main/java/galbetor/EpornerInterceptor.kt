/*
 * Catches WebView requests to the site's video XHR endpoint, fetches the same URL again with
 * OkHttp and a fixed mobile User-Agent, and turns the JSON reply into a SniffVideoEntity.
 * interceptRequest first runs the shouldIntercept filter. The fetch, the parse of the "sources"
 * object and the final construction each return null on failure, while a failed title lookup falls
 * back to a fixed name. Results are grouped by source type and sorted by height, and the mp4 group
 * is placed ahead of the rest.
 */
package galbetor

import android.webkit.WebResourceRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class EpornerInterceptor : WebInterceptor() {

    private val baseUrl = "https://www.eporner.com/xhr/video/"

    private val client: OkHttpClient by lazy { HttpClients.getOkHttpClient() }

    /**
     * Matching is by substring, so any URL containing the XHR prefix qualifies, query string
     * included; a null request turns into the string "null" and is rejected.
     */
    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        return  url.contains(baseUrl)
    }

    /**
     * The url argument, not the request's URL, is what gets fetched and used as the entity key; a
     * non-2xx reply, a missing body or a network exception yields null.
     */
    override suspend fun interceptRequest(url: String, request: WebResourceRequest?): SniffVideoEntity? {
        if(!shouldIntercept(request)) return null
        val body =  try {
            val request = Request.Builder()
                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                .url(url).build()
            val response = client.newCall(request).execute()
            response.use {
                if (it.isSuccessful) {
                    it.body?.string()
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            return null
        }
        val links = ArrayList<Video>()
        try {
            if(body == null) return null
            // The expected shape is sources mapping a type key to an object whose keys are quality
            // labels, each holding type and src; a quality entry missing either field is dropped
            // by the inner catch without affecting the others.
            JSONObject(body).getJSONObject("sources").let {
                val all = mutableMapOf<String,  ArrayList<Video>>()
                it.keys().forEach { key ->
                    val value = it.getJSONObject(key)
                    value.keys().forEach { qualityKey ->
                        try {
                            val json = value.getJSONObject(qualityKey)
                            json.toString()
                            val type = json.getString("type")
                            val srcUrl = json.getString("src")
                            if(!all.containsKey(key)) {
                                all[key] = ArrayList<Video>()
                            }
                            all[key]?.add(Video(type, qualityKey, srcUrl))
                        } catch (e:Exception) {

                        }
                    }
                }
                // mp4 sources go first, every group sorted by height descending
                all.keys.forEach { key ->
                    all[key]?.let { videos ->
                        if(videos.size > 1) {
                            videos.sortWith(compareByDescending { it.height })
                        }
                    }
                    // Inserting at index 0 puts the mp4 group, in its sorted order, ahead of any
                    // groups already appended; later groups are appended after it.
                    if (key == "mp4") {
                        all[key]?.let { videos ->
                            links.addAll(0, videos)
                        }
                    } else {
                        all[key]?.let { it -> links.addAll(it) }
                    }
                }
            }
            // A reply whose sources yield no usable entry is treated the same as a failed fetch.
            if (links.isEmpty()) return null
        } catch (e:Exception) {
            return null
        }
        // The title is the last path segment, or the one before it when the URL ends in a slash:
        // ".../video/abc123/" splits to [..., "abc123", ""], and index size-2 picks "abc123".
        val title = try {
            if (url.endsWith("/")) {
                url.split("/").let { it[it.size - 2] }
            } else {
                url.split("/").last()
            }
        } catch (e: Exception) {
            "EPornerVideo"
        }
        return try {
            // The resource map holds a single entry keyed by the fetched url.
            SniffVideoEntity(url, 1, mutableMapOf(url to VideoResources(title, links)))
        }catch (e:Exception) {
            null
        }
    }


}
