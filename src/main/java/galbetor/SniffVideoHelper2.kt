/*
 * Collects video resources for a page shown in a WebView and publishes an integer status through
 * LiveData. Two paths feed it: filterLoadResource turns intercepted resource URLs into entries in
 * videoMap, while startSniffVideo and parseRequest run the parser on page source or on a request
 * to build a SniffVideoEntity session. prepareParse is expected on each navigation: it cancels
 * pending parse work, drops the session and sets the starting status. Parsing runs in coroutines
 * on DownloadExecutor, so those paths publish status with postValue, while prepareParse and
 * startSniffVideo set it directly and must run on the main thread, as LiveData requires.
 */
package galbetor

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

class SniffVideoHelper2(private val webViewSource: WebViewScriptRunner) {

    private val tag = "SniffVideoHelper"
    val parser = WebViewHandlerHolder()
    /**
     * Holds the converted result per resource URL, up to 10 entries, so a repeated load of the
     * same URL skips SnifferUtils.shouldInterceptResource.
     */
    private val resourceCache = ExpiringLruCache<String, VideoResources>(10)
    /**
     * Concurrent because each filterLoadResource call writes from its own background coroutine.
     */
    private val videoMap = ConcurrentHashMap<String, VideoResources>()
    /**
     * Filled only by parseRequest, keyed by the session's sourceUrl, and read back by
     * selectCached.
     */
    private val sessionCache = ExpiringLruCache<String, SniffVideoEntity>(10)
    private val statusLiveData = MutableLiveData<Int>()
    val scope: CoroutineScopeHolder = CoroutineScopes.createDefaultScope()

    private val jobs = mutableListOf<TaskJob>()
    private var parseJob: TaskJob? = null
    private var startJob: TaskJob? = null
    private var currentDomain = ""
    val status: MutableLiveData<Int> get() = statusLiveData

    private var session: SniffVideoEntity? = null
    /**
     * Status 2 or 3 is always active and status 1 never is; any other status counts only when the
     * session has resources, so status 0 with a resource-bearing session returns true.
     */
    fun isActive(status: Int = statusLiveData.value ?: 0): Boolean =
        status == 3 || status == 2 || (status != 1 && session?.hasResources() == true)
    val currentSession: SniffVideoEntity? get() = session

    /**
     * Without a session, builds one of parse type 0 from videoMap and posts 0; with a session and
     * shouldUpdate, re-posts 0 and reapplies the parse type; otherwise only prepares the given
     * resources, which the parse paths pass as null.
     */
    private fun checkDefaultResources(pageUrl: String?, shouldUpdate: Boolean = false, resources: VideoResources? = null) {
        AppLogger.debug(tag, "checkDefaultResources shouldUpdate $shouldUpdate $pageUrl")
        AppLogger.debug(tag, session.toString())
        AppLogger.debug(tag, videoMap.toString())
        if (session == null) {
            AppLogger.debug(tag, "default show download, size:${videoMap.size}")
            session =
                SniffVideoEntity(pageUrl ?: "",
                    0,
                    videoMap)
            statusLiveData.postValue(0)
            session?.applyParseType()
            return
        }
        if (shouldUpdate) {
            AppLogger.debug(tag, "should show download, videos count: ${session?.resources?.size}")
            statusLiveData.postValue(0)
            session?.applyParseType()
            return
        }

        AppLogger.debug(tag, "videos count: ${session?.resources?.size}")
        resources?.prepareVideos(0)
    }

    private fun createSession(url: String, resources: VideoResources) {
        session = SniffVideoEntity(
            url,
            1,
            mutableMapOf(url to resources)
        )

        session!!.applyParseType()
        statusLiveData.postValue(2)
    }

    fun selectCached(url: String) {
        // Returns silently when nothing is cached, leaving the current session untouched.
        sessionCache.get(url) ?: return
        // Cancelled first so an in-flight parse cannot overwrite the restored session.
        parseJob?.cancel()
        if (statusLiveData.value != 1) statusLiveData.postValue(1)
        session = sessionCache.get(url)!!
        session!!.applyParseType()
        statusLiveData.postValue(2)
    }

    fun destroy() {
        // Cancelling the scope also stops every job launched through it, including parse and
        // resource jobs.
        scope.cancelScope()
        session?.releaseEngine()
    }


    fun cancelJobs() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        videoMap.clear()
    }

    /**
     * With an existing session, its resources are replaced by this single URL entry rather than
     * merged, and the session switches to parse type 1.
     */
    fun sniffAddVideos(url: String, resources: VideoResources) {
        if (session == null) {
            createSession(url, resources)
        } else {
            session?.apply {
                parseType = 1
                this.resources.clear()
                this.resources.putAll(mapOf(url to resources))
                AppLogger.debug(tag, "sniffAddVideos size：${this.resources.size} ${this.resources}")
                applyParseType()
                webViewSource.onPageReady()
            }
        }
    }

    fun startSniffVideo(domain: String, url: String, view: WebView?, delayMs: Long) {
        // Same early exits as prepareParse, so streaming hosts and domains without a web handler
        // never start a script run.
        if (UrlCategoryChecker.isStreamingHost(domain)) return
        if (parser.webHandler == null) return
        if (statusLiveData.value != 1) statusLiveData.value = 1
        // Only the latest call may wait on its delay and script result.
        startJob?.cancel()
        startJob = null
        startJob = scope.launch(DownloadExecutor.getInstance()) {
            AppLogger.debug(tag, "startSniffVideo: $url")
            delay(delayMs)
            AppLogger.debug(tag, "requestWebViewSource: $url")
            // Set by the script callback; the fallback below skips when it is true.
            var received = false
            webViewSource.evaluateScript(view) { result ->
                received = true
                parseJob?.cancel()
                parseJob = null
                parseJob = scope.launch(DownloadExecutor.getInstance()) {
                    val ck = parser.handleUrl(url, result)
                    if (ck != null) {
                        session = ck
                        session!!.applyParseType()
                        statusLiveData.postValue(2)
                    } else {
                        checkDefaultResources(url, session?.hasResources() == true, null)
                    }
                }
            }
            // Fall back to the sniffed resources if no page source arrived in time
            delay(5 * 1000)
            if (received) return@launch
            parseJob?.cancel()
            checkDefaultResources(url, session?.hasResources() == true, null)
        }
    }

    fun filterLoadResource(pageUrl: String?, url: String) {

        // Once status is 2 or 3, collection stops and pending resource jobs and videoMap are
        // cleared.
        if (statusLiveData.value == 3 || statusLiveData.value == 2) {
            cancelJobs()
            return
        }

        if (UrlCategoryChecker.isAllowedUrl(url)) return

        val job = scope.launch(DownloadExecutor.getInstance()) {
            // Records whether this is the first resource, so the first hit passes shouldUpdate
            // true and re-posts status 0.
            val z = videoMap.isEmpty()
            // A cached result is reused; otherwise the URL is converted and cached, and a null
            // conversion ends the job without touching videoMap.
            val u =
                resourceCache.get(url) ?: SnifferUtils.shouldInterceptResource(url)
                    ?.toTabInfo()
                    ?.let {
                        resourceCache.put(url, it)
                        it
                    } ?: return@launch

            videoMap[url] = u
            AppLogger.debug(tag, "filterLoadResource: $url, current size:${videoMap.size}")
            // While status is 1 a parse is pending, so sniffed resources do not alter the session.
            if (status.value != 1) checkDefaultResources(pageUrl, z, u)
        }
        jobs.add(job)
    }

    fun prepareParse(domain: String, from: String) {
        AppLogger.debug(tag, "prepareParse from $from domain::$domain")
        parseJob?.cancel()
        startJob?.cancel()
        session?.releaseEngine()
        parseJob = null
        startJob = null
        session = null
        // The parser's domain is reset only on an actual change of domain.
        if (currentDomain != domain) {
            currentDomain = domain
            parser.setDomain(currentDomain)
        }

        if (UrlCategoryChecker.isStreamingHost(domain)) {
            statusLiveData.value = 3
            return
        }

        if (parser.webHandler == null) {
            statusLiveData.value = 0
            return
        }

        // Status 1 is set only after both checks pass, so streaming hosts end at 3 and unhandled
        // domains at 0.
        if (statusLiveData.value != 1) statusLiveData.value = 1
    }

    fun parseRequest(domain: String, url: String, request: WebResourceRequest?) {
        if (UrlCategoryChecker.isStreamingHost(domain)) return
        if (parser.webHandler == null) return
        if (statusLiveData.value != 1) statusLiveData.postValue(1)
        startJob?.cancel()
        startJob = null
        // The parse job is launched inside the start job, so cancelling startJob alone may not
        // stop a parse already started.
        startJob = scope.launch(DownloadExecutor.getInstance()) {
            AppLogger.debug(tag, "parseRequest: ${request?.url}")
            parseJob?.cancel()
            parseJob = null
            parseJob = scope.launch(DownloadExecutor.getInstance()) {
                val ck = parser.shouldInterceptRequest(url, request)
                if (ck != null) {
                    ck.resources[url]?.videos?.forEach { video ->
                        AppLogger.debug(
                            tag,
                            "parseSuccess: ${video.quality}---${video.url}"
                        )
                    }
                    session = ck
                    // Stored under the parsed session's own sourceUrl, which may differ from the
                    // requested url.
                    sessionCache.put(ck.sourceUrl, ck)
                    session!!.applyParseType()
                    statusLiveData.postValue(2)
                } else {
                    checkDefaultResources(url, session?.hasResources() == true, null)
                }
            }
        }
    }
}
