/*
 * Tracks video sniffing for a web page and reports progress through an integer state LiveData plus
 * a current SniffVideoEntity. prepareParse resets per-page state and chooses the starting state.
 * parseRequest, startSniffVideo and filterLoadResource then launch coroutines on the download
 * executor that ask the site handler selector, the page source or ResourceSniffer for resources.
 * Results land in sniffResult and move the state, and checkDefaultResources is the shared fallback
 * when no handler result arrives. loadJob and parseJob keep one pending coroutine each, and
 * filterLoadResource coroutines collect in jobs until clearJobs.
 */
package galbetor

import android.util.LruCache
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoSniffer(private val webViewSource: SniffHost) {

    private val tag = "SniffVideoHelper"
    private val cacheRepository = SiteHandlerSelector()
    /**
     * Holds up to ten sniffed results keyed by URL, so a repeated filterLoadResource call for the
     * same URL skips ResourceSniffer.sniff.
     */
    private val resourceCache = LruCache<String, VideoResources>(10)
    /**
     * Written from executor coroutines, and passed as the resources map of the fallback entity
     * built in checkDefaultResources.
     */
    private val filteredResources =
        ConcurrentHashMap<String, VideoResources>()
    /**
     * Filled only by successful parseRequest results keyed by sourceUrl, and read back by
     * useCachedResource.
     */
    private val videoCache = LruCache<String, SniffVideoEntity>(10)

    private val stateLiveData = MutableLiveData<Int>()
    private val scope = MainScope()
    private var loadJob: Job? = null
    private var parseJob: Job? = null
    /**
     * Holds only filterLoadResource coroutines; loadJob and parseJob are tracked separately.
     */
    private val jobs = mutableListOf<Job>()
    private var currentDomain: String = ""
    private var sniffResult: SniffVideoEntity? = null

    fun getScope(): CoroutineScope = scope

    fun clearJobs() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        filteredResources.clear()
    }

    fun getSniffResult(): SniffVideoEntity? {
        return sniffResult
    }

    fun getCacheRepository(): SiteHandlerSelector {
        return cacheRepository
    }

    fun getStateLiveData(): MutableLiveData<Int> {
        return stateLiveData
    }

    /**
     * Cancels pending work and drops the previous result before choosing a state, so a late
     * coroutine from the old page cannot overwrite the new one. Uses LiveData.value, so it must
     * run on the main thread.
     */
    fun prepareParse(domain: String, from: String) {
        AppLog.debug(tag, "prepareParse from $from domain::$domain")
        parseJob?.cancel()
        loadJob?.cancel()
        sniffResult?.reload()
        parseJob = null
        loadJob = null
        sniffResult = null
        // The handler is reselected only on a domain change, so reloading a page on the same
        // domain keeps the current handler.
        if (currentDomain != domain) {
            currentDomain = domain
            cacheRepository.selectHandler(domain)
        }

        if (DomainClassifier.isStreamingDomain(domain)) {
            stateLiveData.value = 3
            return
        }
        if (cacheRepository.handler == null) {
            stateLiveData.value = 0
            return
        }
        // Skips the write when the state is already 1, so observers are not notified twice.
        if (stateLiveData.value != 1) {
            stateLiveData.value = 1
        }
    }

    fun parseRequest(domain: String, url: String, request: WebResourceRequest?) {
        if (DomainClassifier.isStreamingDomain(domain)) {
            return
        }
        if (cacheRepository.handler == null) {
            return
        }
        if (stateLiveData.value != 1) {
            stateLiveData.postValue(1)
        }
        loadJob?.cancel()
        loadJob = null
        // The inner launch goes to scope, not to this job, so cancelling loadJob does not stop a
        // running parseJob; only the explicit parseJob cancel does.
        loadJob = scope.launch(DownloadExecutor.getExecutor()) {
            AppLog.debug(tag, "parseRequest: ${request?.url}")
            parseJob?.cancel()
            parseJob = null
            parseJob = scope.launch(DownloadExecutor.getExecutor()) {
                val sniffed = cacheRepository.interceptRequest(url, request) as? SniffVideoEntity
                if (sniffed != null) {
                    sniffed.resources[url]?.videos?.forEach {
                        AppLog.debug(tag, "parseSuccess: ${it.quality}---${it.url}")
                    }
                    sniffResult = sniffed
                    videoCache.put(sniffed.sourceUrl, sniffed)
                    sniffed.applyParseType()
                    stateLiveData.postValue(2)
                } else {
                    val showDownload = sniffResult?.hasResources() == true
                    checkDefaultResources(url, showDownload)
                }
            }
        }
    }

    /**
     * Replaces any earlier resources with this single URL entry, forces parseType to 1 and asks
     * the host to reset the page.
     */
    fun sniffAddVideos(url: String, resources: VideoResources) {
        if (sniffResult == null) {
            initSniffResult(url, resources)
        } else {
            sniffResult!!.parseType = 1
            sniffResult!!.resources.clear()
            sniffResult!!.resources.putAll(
                mapOf(
                    url to resources
                )
            )

            AppLog.debug(tag, "sniffAddVideos size：${sniffResult?.resources?.size} ${sniffResult?.resources}")
            sniffResult!!.applyParseType()
            webViewSource.notifyPageReset()
        }
    }

    private fun initSniffResult(url: String, resources: VideoResources) {
        val result = SniffVideoEntity(url, 1, mutableMapOf(url to resources))
        sniffResult = result
        result.applyParseType()
        stateLiveData.postValue(2)
    }

    /**
     * With delay 1000, the page source is requested after about one second, and the fallback check
     * runs about five seconds after that if no source has arrived.
     */
    fun startSniffVideo(domain: String, url: String, webView: WebView?, delay: Long) {
        if (DomainClassifier.isStreamingDomain(domain)) {
            return
        }
        if (cacheRepository.handler == null) {
            return
        }
        if (stateLiveData.value != 1) {
            stateLiveData.value = 1
        }
        loadJob?.cancel()
        loadJob = null
        loadJob = scope.launch(DownloadExecutor.getExecutor()) {
            AppLog.debug(tag, "startSniffVideo: $url")
            kotlinx.coroutines.delay(delay)
            AppLog.debug(tag, "requestWebViewSource: $url")
            var loaded = false
            webViewSource.loadPageSource(webView) { source ->
                loaded = true
                parseJob?.cancel()
                parseJob = null
                parseJob = scope.launch(DownloadExecutor.getExecutor()) {
                    val sniffed = cacheRepository.interceptUrl(url, source) as? SniffVideoEntity
                    if (sniffed != null) {
                        sniffResult = sniffed
                        sniffed.applyParseType()
                        stateLiveData.postValue(2)
                    } else {
                        val showDownload = sniffResult?.hasResources() == true
                        checkDefaultResources(url, showDownload)
                    }
                }
            }
            // give the page source request a fixed time before falling back
            delay(5000)
            if (!loaded) {
                parseJob?.cancel()
                val showDownload = sniffResult?.hasResources() ?: false
                checkDefaultResources(url, showDownload)
            }
        }
    }

    /**
     * Three outcomes: with no result yet, it builds one from filteredResources and posts 0; when
     * shouldUpdate is set, it posts 0 on the existing result; otherwise it only starts downloading
     * newVideos, which is non-null only when called from filterLoadResource.
     */
    private fun checkDefaultResources(
        currentUrl: String?,
        shouldUpdate: Boolean = false,
        newVideos: VideoResources? = null
    ) {
        AppLog.debug(tag, "checkDefaultResources shouldUpdate $shouldUpdate $currentUrl")
        AppLog.debug(tag, "$sniffResult")
        AppLog.debug(tag, "$filteredResources")
        when {
            sniffResult == null -> {
                AppLog.debug(tag, "default show download, size:${filteredResources.size}")
                sniffResult = SniffVideoEntity(currentUrl ?: "", 0, filteredResources)
                stateLiveData.postValue(0)
                sniffResult?.applyParseType()
            }
            shouldUpdate -> {
                AppLog.debug(tag, "should show download, videos count: ${sniffResult?.resources?.size}")
                stateLiveData.postValue(0)
                sniffResult?.applyParseType()
            }

            else -> {
                AppLog.debug(tag, "videos count: ${sniffResult?.resources?.size}")
                newVideos?.download(0)
            }
        }
    }

    fun stopSniff() {
        CoroutineScopes.cancelScope(scope)
        sniffResult?.reload()
    }

    /**
     * Returns true for states 2 and 3 and false for 1. Any other state, including an unset value
     * read as 0, depends on whether sniffResult has resources.
     */
    fun isActiveState(state: Int = stateLiveData.value ?: 0): Boolean {
        return when (state) {
            3, 2 -> true
            1 -> false
            else -> sniffResult?.hasResources() == true
        }
    }

    /**
     * Does nothing for an uncached URL. On a hit it posts 1 if needed, then 2, so observers see
     * the parse complete without a new request.
     */
    fun useCachedResource(url: String) {
        if (videoCache[url] != null) {
            parseJob?.cancel()
            if (stateLiveData.value != 1) {
                stateLiveData.postValue(1)
            }
            sniffResult = videoCache[url]!!
            sniffResult!!.applyParseType()
            stateLiveData.postValue(2)
        }
    }

    fun filterLoadResource(domain: String?, url: String) {
        // Once the state is 2 or 3, all pending resource sniffing is cancelled and the collected
        // resources are cleared.
        if (stateLiveData.value == 3 || stateLiveData.value == 2) {
            clearJobs()
            return
        }

        if (DomainClassifier.isAllowedMediaUrl(url)) {
            return
        }


        val job = scope.launch(DownloadExecutor.getExecutor()) {
            // True when no resource had been collected before this URL, so the first hit takes the
            // shouldUpdate branch of checkDefaultResources.
            val hadResources = filteredResources.isEmpty()

            // A cached entry is reused; otherwise the sniff result is cached only if it is
            // VideoResources, and a null or other result ends the coroutine without touching
            // filteredResources.
            val resources = resourceCache[url] ?: let {
                (ResourceSniffer.sniff(url) as? VideoResources)?.also {
                    resourceCache.put(url, it)
                }
            } ?: return@launch

            filteredResources[url] = resources
            AppLog.debug(tag, "filterLoadResource: $url, current size:${filteredResources.size}")
            // While the state is 1, resources are collected but no fallback update is made.
            if (stateLiveData.value != 1) {
                checkDefaultResources(domain, hadResources, resources)
            }
        }
        jobs.add(job)
    }
}
