/*
 * Turns a video page URL into playable sources by fetching a JSON description synchronously and
 * grouping its entries by source type. Each group is ordered by descending height, and the mp4
 * group is placed first. The result is a SniffVideoEntity keyed by the page URL. Any network,
 * status or parse failure yields null.
 */
package galbetor

import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import org.json.JSONObject

class EpornerFallbackResolver : WebInterceptor() {

        /**
         * Resolved on first use; if the client is null, no request is made and the method returns
         * null.
         */
        private val httpClient by kotlin.lazy { SecureHttpClient.getInstance().httpClient }


    private val baseUrl = "https://www.eporner.com/xhr/video/"

    override fun shouldIntercept(request: WebResourceRequest?): Boolean {
        // A null request makes url null, whose toString() is "null", so the check returns false.
        return request?.url.toString().startsWith(baseUrl)

    }

    override suspend fun interceptRequest(url:String, request: WebResourceRequest?):SniffVideoEntity?{
    if(!shouldIntercept(request)) return  null
        val jsonString = try{
            // Fetches the url parameter, not the request's URL, with a fixed mobile browser
            // User-Agent; the call runs synchronously on the current thread.
            val response = httpClient?.newCall(
                Request.Builder()
                    .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36").url(url).build()
            )?.let { FirebasePerfOkHttpClient.execute(it) }
            response?.use {
                (
                        if(it.isSuccessful) it.body?.string()
                        else null
                        )}
        }catch (e:Exception){
                null
            }?:return null
        try {
            val root=JSONObject(jsonString)
            val sourcesJson=root.getJSONObject("sources")
            val sourcesMap=mutableMapOf<String,MutableList<Video>>()
            // Expected shape is sources, then type, then quality, then an object with type and
            // src; entries lacking either field are skipped without failing the rest.
            for (type in sourcesJson.keys()){
                val sources=sourcesJson.getJSONObject(type)
                for (quality in sources.keys()){
                    try {
                        val qualityEntity=sources.getJSONObject(quality)
                        val t=qualityEntity.getString("type")
                        try {
                            val videoLink=qualityEntity.getString("src")
                            if(!sourcesMap.containsKey(type)) sourcesMap[type]= mutableListOf()
                            sourcesMap[type]?.add(Video(t, quality, videoLink))}
                        catch (e:Exception){

                        }
                    }catch (e:Exception){

                    }
                }
            }

            val sorted=mutableListOf<Video>()
            for (type in sourcesMap.keys){
                // Entries are sorted highest height first; mp4 entries go to the front and others
                // are appended in key order, e.g. hls [a] then mp4 [b, c] gives [b, c, a].
                sourcesMap[type]?.takeIf { it.size > 1 }?.sortWith(FallbackSourceComparator())
                if(type=="mp4"){
                    sorted.addAll(0,sourcesMap[type]!!)
                }else{

                    sorted.addAll(sourcesMap[type]!!)
                }
            }

            if(sorted.isEmpty()) return null

            val videoName=try {
                url.split("/").let {
                    // A trailing slash leaves an empty last segment, so ".../abc/" yields "abc".
                    if(url.endsWith("/")) it[it.size-2] else it.last()
                }
            }catch (e:Exception){
                "EPornerVideo"
            }

            val resources=VideoResources(videoName, sorted)
            return SniffVideoEntity(url, 1, mutableMapOf(url to resources))
        }catch (e:Exception){
            return null
        }
}

    class FallbackSourceComparator:Comparator<Video>{
        override fun compare(o1: Video, o2: Video)=compareValues(o2.height, o1.height)
    }
}
