/*
 * Tracks video sniffing for a web page, keeping the current result in sniffResult and publishing
 * progress as an integer in stateLiveData. prepareSniff resets jobs and the result for a domain.
 * startSniffVideo or parseRequest then ask the strategy picked by SiteStrategyRouter for a
 * SniffVideoEntity2, setting state 2 on success. Otherwise checkDefaultResources falls back to the
 * resources that filterLoadResource collected. All coroutines run in one MainScope, and the
 * downJob, filterJob and parseJob fields let each new call cancel the previous one. Blocked
 * domains get state 3 and are not sniffed.
 */
package galbetor

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SniffVideoHelper(private val webViewSource: WebViewListener) {
    var sniffResult: SniffVideoEntity2? = null
        private set
    private var downJob: Job? = null
    private var filterJob: Job? = null
    private var parseJob: Job? = null
    private val tag = "SniffVideoHelper"
    val sniffRepository = SiteStrategyRouter()
    /**
     * Caches the task built for each resource URL, so a URL seen again is not resolved a second
     * time; nothing here removes entries.
     */
    private val downloadCacheList = ConcurrentHashMap<String, VideoResources2>()
    /**
     * Tasks collected for the current page; this map backs the default entity built in
     * checkDefaultResources and is emptied by clearFilteredResources.
     */
    private val postDownloadList = ConcurrentHashMap<String, VideoResources2>()
    /**
     * Results from parseRequest keyed by source URL, restored later by selectCachedSniff.
     */
    private val postSniffList = ConcurrentHashMap<String, SniffVideoEntity2>()
    val stateLiveData = MutableLiveData<Int>()
    private val scope = MainScope()
    private var socalName = ""
    /**
     * Picks one of three outcomes. With no result yet, it wraps postDownloadList in a new entity
     * and posts state 0. With showSnackbars true, it posts 0 again for the existing result.
     * Otherwise it only calls download(0) on downloadTask, if one was given.
     */
    private fun checkDefaultResources(url: String?, showSnackbars: Boolean = false, downloadTask: VideoResources2? = null) {
        AppLog.debugFull(tag, "checkDefaultResources shouldUpdate $showSnackbars $url")
        AppLog.debugFull(tag, java.lang.String.valueOf(sniffResult))
        AppLog.debugFull(tag, java.lang.String.valueOf(postDownloadList))
        if (sniffResult == null) {
            AppLog.debugFull(tag, "default show download, size:" + postDownloadList.size)
            sniffResult = SniffVideoEntity2(url ?: "", 0, postDownloadList)
            // The value is posted rather than set.
            stateLiveData.postValue(0)
            sniffResult?.applyParseType()
        } else if (showSnackbars) {
            AppLog.debugFull(tag, "should show download, videos count: " + sniffResult?.resources?.size)
            stateLiveData.postValue(0)
            sniffResult?.applyParseType()
        } else {
            AppLog.debugFull(tag, "videos count: " + sniffResult?.resources?.size)
            downloadTask?.download(0)
        }
    }

    private fun showSniffResult(url: String, resources: VideoResources2) {
        sniffResult = SniffVideoEntity2(
            url, 0, mutableMapOf(url to resources)
        )
        sniffResult!!.applyParseType()
        stateLiveData.postValue(2)
    }

    /**
     * States 2 and 3 always allow showing and 1 never does; any other value, including the default
     * 0 when nothing was set, depends on whether sniffResult has resources.
     */
    fun canShowVideos(loadState: Int = stateLiveData.value ?: 0): Boolean {
        return when (loadState) {
            3, 2 -> true
            1 -> false
            else -> sniffResult?.hasResources() ?: false
        }
    }

    /**
     * Cancels every coroutine launched in scope, including the download, filter and parse jobs,
     * while the scope itself stays usable for later launches.
     */
    fun cancelSniffing() {
        scope.coroutineContext.cancelChildren()
        sniffResult?.clearSniffCache()
    }

    /**
     * Only URLs already stored by parseRequest are restored; an unknown URL leaves everything
     * untouched. The state passes through 1 before 2, and each setValue reaches active observers
     * synchronously.
     */
    fun selectCachedSniff(url: String) {
        if (postSniffList.containsKey(url)) {
            parseJob?.cancel()
            if (stateLiveData.value != 1) {
                stateLiveData.value = 1
            }
            sniffResult = postSniffList[url]!!
            sniffResult!!.applyParseType()
            stateLiveData.value = 2
        }
    }

    /**
     * Ignores media CDN URLs. While the state is neither 2 nor 3, it resolves the URL on the IO
     * dispatcher into a download task for the page; otherwise the collected list is dropped.
     */
    fun filterLoadResource(pageUrl: String?, url: String) {
        if (DomainClassifier2.isMediaCdn(url)) {
            return
        }
        if (stateLiveData.value != 3 && stateLiveData.value != 2) {
            filterJob = scope.launch(Dispatchers.IO) {
                // Read before this URL is added, so it is true only for the first collected
                // resource. With an existing result, that makes checkDefaultResources post state 0
                // instead of downloading.
                val shouldUpdate = postDownloadList.isEmpty()
                val dis = if (downloadCacheList.containsKey(url)) {
                    downloadCacheList[url]
                } else {
                    // URLs the resolver cannot type are dropped without touching either map.
                    val type = MediaTypeResolver.resolve(url) ?: return@launch
                    val dis = type.toDownloadTask()
                    downloadCacheList[url] = dis
                    dis
                }
                postDownloadList[url] = dis!!
                AppLog.debugFull(tag, "filterLoadResource: " + url + ", current size:" + postDownloadList.size)
                // Switches to the main thread because checkDefaultResources reads and posts state;
                // skipped while the state is 1, which the sniff entry points set before starting.
                withContext(Dispatchers.Main) {
                    if (stateLiveData.value != 1) {
                        checkDefaultResources(pageUrl, shouldUpdate, dis)
                    }
                }
            }
        } else {
            clearFilteredResources()
        }
    }

    fun clearFilteredResources() {
        filterJob?.cancel()
        postDownloadList.clear()
        filterJob = null
    }

    /**
     * Clears the previous page's jobs and result. The strategy is reselected only when the domain
     * changes, so repeated calls for one domain keep it.
     */
    fun prepareSniff(domain: String) {
        AppLog.debugFull(tag, "prepareParse: $domain")
        parseJob?.cancel()
        downJob?.cancel()
        sniffResult?.clearSniffCache()
        parseJob = null
        downJob = null
        sniffResult = null
        if (domain != socalName) {
            socalName = domain
            sniffRepository.selectStrategy(socalName)
        }
        if (DomainClassifier2.isBlocked(domain)) {
            stateLiveData.value = 3
        } else if (stateLiveData.value != 1) {
            stateLiveData.value = 1
        }
    }

    fun parseRequest(domain: String, url: String, request: WebResourceRequest?) {
        if (DomainClassifier2.isBlocked(domain)) {
            return
        }
        if (stateLiveData.value != 1) {
            stateLiveData.value = 1
        }
        downJob?.cancel()
        downJob = null
        // parseJob is launched on scope itself, not as a child of this coroutine, so cancelling
        // downJob alone would leave it running; it is cancelled separately.
        downJob = scope.launch {
            AppLog.debugFull(tag, "parseRequest: " + request?.url)
            parseJob?.cancel()
            parseJob = null
            parseJob = scope.launch {
                val sniffResource = sniffRepository.interceptRequest(url, request) as? SniffVideoEntity2
                if (sniffResource != null) {
                    sniffResult = sniffResource
                    // Stores the result by its source URL so selectCachedSniff can restore it
                    // later; sourceUrl is asserted non-null here.
                    postSniffList[sniffResource.sourceUrl!!] = sniffResource
                    sniffResource.applyParseType()
                    stateLiveData.value = 2
                } else {
                    // The flag is true only when an earlier result already holds resources, so the
                    // fallback posts state 0 rather than starting a download.
                    checkDefaultResources(url, sniffResult != null && sniffResult!!.hasResources())
                }
            }
        }
    }

    /**
     * With no current result, this delegates to showSniffResult, which sets state 2. Otherwise it
     * builds a new entity under the existing sourceUrl holding only this URL and calls
     * webViewSource.onReady without changing the state.
     */
    fun sniffAddVideos(url: String, resources: VideoResources2) {
        if (sniffResult == null) {
            showSniffResult(url, resources)
            return
        }
        sniffResult = SniffVideoEntity2(sniffResult!!.sourceUrl, 0, mapOf(url to resources))
        AppLog.debugFull(tag, "sniffAddVideos size：" + sniffResult?.resources?.size + " " + sniffResult?.resources)
        sniffResult!!.applyParseType()
        webViewSource.onReady()
    }

    /**
     * Waits delayMillis, requests the page from webViewSource through onCreated, and parses
     * whatever its callback delivers, cast to a nullable String.
     */
    fun startSniffVideo(domain: String, url: String, webView: WebView?, delayMillis: Long) {
        if (DomainClassifier2.isBlocked(domain)) {
            return
        }
        if (stateLiveData.value != 1) {
            stateLiveData.value = 1
        }
        downJob?.cancel()
        downJob = null
        downJob = scope.launch {
            AppLog.debugFull(tag, "startSniffVideo: $url")
            delay(delayMillis)
            AppLog.debugFull(tag, "requestWebViewSource: $url")
            // Set by the callback so the check after the five-second wait knows the source arrived
            // and skips the fallback.
            var isResourceCreated = false
            webViewSource.onCreated(webView) { loaded ->
                val loadedUrl = loaded as String?
                isResourceCreated = true
                parseJob?.cancel()
                parseJob = null
                parseJob = scope.launch {
                    val newSniffResource = sniffRepository.interceptUrl(url, loadedUrl) as? SniffVideoEntity2
                    if (newSniffResource != null) {
                        val downloadtask = newSniffResource.resources[url]
                        val videos = downloadtask?.videos
                        if (videos != null) {
                            for (video in videos){
                                AppLog.debugFull(tag, "parseSuccess: " + video.quality + "---" + video.url)
                            }
                        }
                        sniffResult = newSniffResource
                        newSniffResource.applyParseType()
                        stateLiveData.value = 2
                    } else {
                        checkDefaultResources(url, sniffResult != null && sniffResult!!.hasResources())
                    }
                }
            }
            delay(5000)
            // Fall back to the default resources when the web view source did not arrive in time
            if (isResourceCreated) {
                return@launch
            }
            // Cancels any parse still pending before falling back, so a late result cannot replace
            // the fallback.
            parseJob?.cancel()
            checkDefaultResources(url, sniffResult != null && sniffResult!!.hasResources())
        }
    }
}
