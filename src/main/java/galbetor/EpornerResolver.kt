/*
 * Turns a video page into playable sources like the fallback resolver, but fetches asynchronously
 * on the IO dispatcher and builds a SniffVideoEntity2. The request's own URL is fetched, while the
 * url parameter names the result and keys its map. A response other than 200 or 206, a missing
 * body or malformed JSON yields null.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.net.HttpURLConnection

class EpornerResolver : WebInterceptor() {

    /**
     * May be null; then no call is created and the method returns null.
     */
    private val httpClient by kotlin.lazy { DownloadSettings.getOkHttpClient() }
    private val baseUrl = "https://www.eporner.com/xhr/video/"

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        return request?.url.toString().startsWith(baseUrl)
    }

    override suspend fun interceptRequest(url:String, request: WebResourceRequest?):SniffVideoEntity2?{
    if(!shouldIntercept(request)) return  null
    // shouldIntercept has already rejected a null request, so request?.url here is the intercepted
    // URL.
    return withContext(Dispatchers.IO){
        val call = httpClient?.newCall(
            Request.Builder().url(request?.url.toString()).build()
        ) ?: return@withContext null
        // Enqueue the call and suspend until its callback resumes with the response
        val response=suspendCancellableCoroutine<Response> { continuation ->
            val callback = CallAwait.ContinuationCallback(call, continuation)
            FirebasePerfOkHttpClient.enqueue(call, callback)
            // On cancellation the cause is handed to the callback, which holds the call.
            continuation.invokeOnCancellation { callback.invoke(it) }
        }
        if((response.code!=HttpURLConnection.HTTP_PARTIAL && response.code!=HttpURLConnection.HTTP_OK)) {
            response.close()
            return@withContext null
        }
        val body = response.body?:return@withContext null
        // Reads the whole body into memory as a string.
        val jsonString = body.string()

        try {
            val root=JSONObject(jsonString)
            val sourcesJson=root.getJSONObject("sources")
            val sourcesMap=mutableMapOf<String,MutableList<Video>>()
            for (type in sourcesJson.keys()){
                val sources=sourcesJson.getJSONObject(type)
                for (quality in sources.keys()){
                    // A quality entry missing type or src is dropped; other qualities and types
                    // still load.
                    try {
                        val qualityEntity=sources.getJSONObject(quality)
                        val t=qualityEntity.getString("type")
                        val videoLink=qualityEntity.getString("src")
                        if(!sourcesMap.containsKey(type)) sourcesMap[type]= mutableListOf()
                        sourcesMap[type]?.add(Video(t, quality, videoLink))
                    }catch (e:Exception){

                    }
                }
            }

            val sorted=mutableListOf<Video>()
            for (type in sourcesMap.keys){
                // Each group is ordered by descending qualityNumber, and groups are concatenated
                // with mp4 first, e.g. hls [a] and mp4 [b] give [b, a].
                sourcesMap[type]?.takeIf { it.size > 1 }?.sortWith(ResolvedSourceComparator())
                if(type=="mp4"){
                    sorted.addAll(0,sourcesMap[type]!!)
                }else{

                    sorted.addAll(sourcesMap[type]!!)
                }
            }

            if(sorted.isEmpty()) return@withContext null

            val videoName=try {
                url.split("/").let {
                    // Uses the last path segment of url, or the one before it when url ends in a
                    // slash.
                    if(url.endsWith("/")) it[it.size-2] else it.last()
                }
            }catch (e:Exception){
                "EPornerVideo"
            }

            val resources=VideoResources2(videoName, sorted)
            return@withContext SniffVideoEntity2(url, 1, mapOf(url to resources))
        }catch (e:Exception){
            return@withContext null
        }
    }
}

    class ResolvedSourceComparator:Comparator<Video>{
        /**
         * Arguments are swapped so larger qualityNumber values sort first.
         */
        override fun compare(o1: Video, o2: Video):Int=compareValues(o2.qualityNumber, o1.qualityNumber)
    }
}
