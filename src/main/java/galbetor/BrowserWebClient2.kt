/*
 * Runs an in-app browser's WebView page lifecycle and feeds a VideoSniffer that looks for video on
 * visited pages. onPageStarted resets per-page state and picks a site-specific parse strategy by
 * domain. doUpdateVisitedHistory attaches or drops an Instagram bridge the same way. While either
 * one exists, the generic sniffing paths in onLoadResource and checkUrlUpdate are skipped. Sniffer
 * status reaches the listener through LiveData observed on the listener fragment's view lifecycle.
 * Injected scripts call back into the @JavascriptInterface methods through window.java_obj, and
 * finished pages other than the home page are written to history on a background dispatcher.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import org.json.JSONObject

import com.renrafen.velrevel.browser.R
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.browser.video.strategy.PornhubParseStrategy

class BrowserWebClient2(
    private var listener: AdWebViewListener?,
    private val webView: WebView?
) : WebViewClient(), AdController2, SniffHost {

    /**
     * Holds the URL last passed to onPageFinished; the lambda parameter of the same name in
     * onLoadResource is a separate local.
     */
    private var currentUrl: String? = null
    /**
     * Non-null only after doUpdateVisitedHistory saw instagram.com; while it is set, status
     * updates, resource filtering and checkUrlUpdate sniffing are all skipped.
     */
    private var instagramParser: InstagramVideoBridge? = null
    /**
     * Created by onPageStarted for domains the strategy supports and cleared for any other domain;
     * while set, it suppresses the generic sniffing paths.
     */
    private var videoParseStrategy: PornhubParseStrategy? = null
    /**
     * handleUrl sets this and onPageStarted clears it, so checks posted by shouldInterceptRequest
     * stop once an override has happened during the current load.
     */
    private var overrideHandled = false
    /**
     * Main-frame URLs that reported an error; each finished page empties the set.
     */
    private val failedUrls = HashSet<String?>()
    /**
     * A URL is added when its load starts and removed when it finishes.
     */
    private val startedUrls = HashSet<String?>()
    /** The vault browser's page history (the vault database's history DAO). */
    private val historyRepository: SuspendDataSource2
        get() = VelreVelDatabase.getInstance().searchDao
    private val pendingRequests = LinkedHashMap<Any, Any>()
    /**
     * The sniffer gets this client as its SniffHost, which lets it call notifyPageReset.
     */
    private val sniffer= VideoSniffer(this)
    /**
     * Makes the first phase of checkUrlUpdate run once per URL; page start and refresh reset it to
     * empty so the same URL can be checked again.
     */
    private var lastCheckedUrl: String = ""
    /**
     * Receives the HTML that showSource delivers; each loadPageSource call replaces it, and the
     * default only discards the value.
     */
    private var sourceCallback: (String?) -> Unit = { acceptValue(it) }
    private var lastVisitedUrl: String? = ""


    /**
     * The sniffer calls this through SniffHost, and it asks the listener to dismiss.
     */
    override fun notifyPageReset() {
        listener?.onDismiss()
    }


    /**
     * The listener is cast to Fragment, so a listener that is not a Fragment throws here; the
     * observer is then bound to that fragment's view lifecycle.
     */
    init {
         listener?.apply {
            sniffer.getStateLiveData().observe((this as Fragment).viewLifecycleOwner) { onSniffStatusChanged(sniffStatus = it) }
        }
    }
    /**
     * The status is forwarded only while the WebView is attached and no Instagram bridge is
     * active; otherwise it is dropped.
     */
    private fun onSniffStatusChanged( sniffStatus: Int) {
        AppLogger.debugFull(TAG, "isAttach window ${webView?.isAttachedToWindow} sniffStatus:$sniffStatus" +
                " hasVideo：${sniffer.getSniffResult()?.hasResources()}")
        if (webView?.isAttachedToWindow != true) {
            return
        }
        if (instagramParser != null) {
            return
        }
        listener?.setVisibility(sniffer.isActiveState(sniffStatus), sniffStatus)

    }

    override fun getAdProvider(): SniffVideoEntity? = sniffer.getSniffResult()

    override fun requestAd(url: String) {
        BrowserEventReporter.reportNetVisit(url)
    }

    /**
     * The callback swap and the javascript: URL run together on the WebView's thread. The callback
     * field is shared, so a second call made before the first reply arrives sends both replies to
     * the newer callback.
     */
    override fun loadPageSource(
        adapter: WebView?,
        webSourceLoaded: (String?) -> Unit
    ) {
        adapter?.post {
            sourceCallback = webSourceLoaded
            adapter.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);")
        }
    }

    override fun refresh() {
        AppLogger.debugFull(TAG, "refresh")
        // Clearing the guard lets checkUrlUpdate sniff the reloaded URL again.
        lastCheckedUrl = ""
        listener?.reload()
        webView?.url?.let { url ->
            val domain = UrlUtils.extractDomain(url)
            sniffer.prepareParse(domain, "refresh")
        }
    }

    override fun isReady(): Boolean {
        return sniffer.isActiveState()
    }

    /**
     * Returns 0 while the LiveData has no value yet.
     */
    override fun getLoadState(): Int = sniffer.getStateLiveData().value ?: 0

    override fun destroy() {
        // Dropping the listener makes every later callback in this client reach nothing.
        listener = null
        sniffer.stopSniff()
    }


    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean
    ) {
        AppLogger.debugFull(TAG, "doUpdateVisitedHistory $url")
        // Streaming domains leave the bridge as it is. If the extracted domain is exactly
        // "instagram.com", the bridge is created once and attached. For any other domain it is
        // detached and dropped, e.g. moving from instagram.com to example.com.
        url?.let {
            view?.apply {
                val domain = UrlUtils.extractDomain(url)
                if (!DomainClassifier.isStreamingDomain(domain)) {
                    if (domain == "instagram.com") {
                        if (instagramParser == null) {
                            instagramParser = InstagramVideoBridge(sniffer)
                        }
                        instagramParser?.attach(this)
                    } else {
                        instagramParser?.detach(this)
                        instagramParser = null
                    }
                }
            }

            lastVisitedUrl = url
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Called by page script; it does nothing unless a parse strategy exists for the current
     * domain.
     */
    @JavascriptInterface
    fun findVideos(videoUrl: String?, videoJson: String) {
       videoParseStrategy?.findVideos(videoUrl,videoJson)
    }


    /**
     * Called by the script that reportEvent injects, with the blob contents as a data URL.
     */
    @JavascriptInterface
    fun onBlobConvertBase64(
        base64: String,
        mimeType: String?,
        name: String?,
        cookie: String?,
        contentLength: Long
    ) {
        listener?.saveRecord(base64, mimeType, name, cookie, contentLength)
    }


    /**
     * A sub-resource is offered to the sniffer only when it differs from the page URL, the page is
     * not on a search engine, and no site-specific handler is active.
     */
    override fun onLoadResource(
        view: WebView?,
        url: String?
    ) {
        view?.url?.let { currentUrl ->
            url?.let { url ->
                val domain = UrlUtils.extractDomain(currentUrl)
                if (currentUrl != url && !DomainClassifier.isSearchEngine(domain) &&
                    instagramParser == null && videoParseStrategy == null){
                    sniffer.filterLoadResource(currentUrl, url)
                }
            }
        }
        super.onLoadResource(view, url)
    }

    /**
     * The bookkeeping runs first and checkUrlUpdate runs right away with no delay. The UI updates
     * and the history write run later in a main-scope coroutine.
     */
    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        AppLogger.debugFull(TAG, "onPageFinished: ${UrlUtils.extractDomain(url)}, url: $url")
        currentUrl = url
        startedUrls.remove(url)
        if (!failedUrls.isEmpty()) {
            failedUrls.clear()
        }
        //获取页面图标
        Coroutines.launch(CoroutineScopes.createMainScope()) {
            // The title is read on the main scope before switching dispatchers, because WebView
            // must be accessed on its UI thread; a null title is stored as "unknown".
            val title = view.title
            listener?.setProgress(100)
            listener?.reload()
            listener?.setVisible(url == AppConfig.browserConfig.homePage)
            // The home page shows the bundled browser icon instead of a site icon and is never
            // written to history.
            if (url == AppConfig.browserConfig.homePage) {
                val context = view.context
                val drawable: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.browser2_ic_browser)
                drawable?.let { listener?.showBitmap(it.toBitmap()) }
            }
            Coroutines.withContext(AppDispatchers.getDispatcher()) {
                if (url != AppConfig.browserConfig.homePage) {
                    historyRepository.fetchWithParam(
                        HistoryEntry(
                            url = url,
                            title = title ?: "unknown"
                        )
                    )
                }
            }
        }
        checkUrlUpdate(view, null, url, "onPageFinished", 0)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String,
        bitmap: Bitmap?
    ) {
        AppLogger.debugFull(TAG, "onPageStarted $url")
        // Resets all per-page state before any new sniff starts: the URL guard, sniffer jobs, the
        // override flag and pending requests.
        super.onPageStarted(view, url, bitmap)
        lastCheckedUrl = ""
        val domain = UrlUtils.extractDomain(url)
        sniffer.clearJobs()
        sniffer.prepareParse(domain, "onPageStarted")
        overrideHandled = false
        listener?.setScrollEnabled(url == AppConfig.browserConfig.homePage)
        pendingRequests.clear()
        startedUrls.add(url)
        listener?.setProgress(0)
        listener?.setLoading(url == AppConfig.browserConfig.homePage)
        listener?.setTitle(url)
        view?.let {
            // The strategy is created once and reused for later supported pages, and its script is
            // injected again on every page start. Any other domain clears the strategy's cache
            // from the view and drops the strategy.
            if(PornhubParseStrategy.isSupportedDomain(domain)){
                if(videoParseStrategy == null){
                    videoParseStrategy = PornhubParseStrategy(sniffer)
                }
                videoParseStrategy?.injectScript(view)
            }else{
                videoParseStrategy?.clearCache(view)
                videoParseStrategy = null
            }
        }
    }


    /**
     * This deprecated overload does nothing; failures are handled by the request-based overload
     * below.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {

    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Only main-frame failures are reported; errors on sub-resources such as images are
        // ignored.
        if (request.isForMainFrame) {
            val errorCode = error.errorCode
            val description = error.description.toString()
            val failingUrl = request.url.toString()
            reportLoadError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            // Reported with the fixed code 4, and with an empty description when there is no
            // response.
            reportLoadError(view, 4, errorResponse?.reasonPhrase ?: "", request.url.toString())
        }
    }


    /**
     * 缩放之后的处理
     *
     * @param view     WebView的实例
     * @param oldScale 旧的缩放值
     * @param newScale 新的缩放值
     */
    override fun onScaleChanged(
        view: WebView,
        oldScale: Float,
        newScale: Float
    ) {
        // A jump of more than 7 in one change resets the initial scale to oldScale/newScale as a
        // percent, e.g. 1.0 to 9.0 gives (1/9*100).toInt() = 11.
        if (newScale - oldScale > 7) {
            // 异常放大，缩回去。
            view.setInitialScale((oldScale / newScale * 100).toInt())
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The request callback runs off the main thread, so the work is posted to the view. The
        // block uses the view's current URL rather than the request URL and checks with a 1000 ms
        // delay.
        view?.post {
            view.apply {
                url?.let { loadUrl ->
                    listener?.setTitle(loadUrl)
                    // 如果 shouldOverrideUrlLoading 已经处理过，跳过
                    if (!overrideHandled) {
                        checkUrlUpdate(this, request, loadUrl, "shouldInterceptRequest", 1000)
                    }

                }
            }
        }
        // Always returns the superclass response, so WebView loads every request itself.
        return super.shouldInterceptRequest(view, request)
    }
    //判断页面是否加载完毕
    private fun isPageLoaded(view: WebView?): Boolean {
        return view != null && view.progress == 100
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()
        return handleUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        return handleUrl(view, url)
    }

    /**
     * http and https return false so WebView loads them. Every other scheme is handed to an
     * external activity, and true is returned even when nothing can open it, so WebView never
     * tries to load it.
     */
    private fun handleUrl(
        view: WebView,
        url: String
    ): Boolean {
        AppLogger.debugFull(TAG, "shouldOverrideUrlLoading $url")
        overrideHandled = true  // 标记已被处理
        listener?.setTitle(url)
        // Runs before the scheme check, so every overridden URL is sniff-checked.
        checkUrlUpdate(view, null, url, "handleUrl", 0)
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        // Uses the activity behind the view, or else the application's top activity; with neither,
        // the URL is consumed without navigating.
        var activity: Activity? = AppUtils2.findActivity(view)
        if (activity == null) {
            activity = VelreVelApplication.topActivity.get()
            if (activity == null) return true
        }
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        if (isSpecialScheme(url)) {
            try {
                activity.startActivity(intent)
                return true
            } catch (ignored: Throwable) {
                //打不开的应用不做处理
            }
        }
        if (url.startsWith("intent://")) {
            val intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (ignored: Exception) {
                return true
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector leaves only implicit resolution among activities
            // that accept CATEGORY_BROWSABLE.
            intent.component = null
            intent.selector = null
            try {
                activity.startActivity(intent)
                return true
            } catch (ignored: Exception) {
                //打不开的应用不做处理
            }
        }
        try {
            activity.startActivity(intent)
        } catch (ignored: Throwable) {
            //打不开的应用不做处理
        }
        return true
    }


    /**
     * Runs in two independent phases. The first runs once per URL, after progress reaches 100. It
     * records the URL even when a site-specific handler then makes it return, and it either parses
     * HTML after time ms or looks up a cached resource. The second phase runs on every call.
     */
    private fun checkUrlUpdate(
        view: WebView,
        request: WebResourceRequest?,
        url: String,
        method: String,
        time: Long
    ) {
        // e.g. onPageFinished for X sets lastCheckedUrl to X, so later posted checks for X skip
        // this phase until page start or refresh.
        if (isPageLoaded(view) && lastCheckedUrl != url) {
            AppLogger.debugFull(TAG, "checkUrlUpdate  $url , ${request?.url}")
            lastCheckedUrl = url
            if (instagramParser != null || videoParseStrategy != null) {
                return
            }
            //html解析
            if (sniffer.getCacheRepository().handler !is WebInterceptor) {
                val domain = UrlUtils.extractDomain(url)
                AppLogger.debugFull(TAG, "$method html解析 checkUrlUpdate:url:$url request:${request?.url}")
                sniffer.startSniffVideo(domain, url, view, time)
            } else {
                AppLogger.debugFull(TAG, "$method request查找缓存 checkUrlUpdate:url:$url request:${request?.url}")
                sniffer.useCachedResource(url)
            }
        }
        //request解析
        if (instagramParser == null && videoParseStrategy == null && sniffer.getCacheRepository().handler?.shouldIntercept(
                request
            ) == true
        ) {
            val domain = UrlUtils.extractDomain(url)
            AppLogger.debugFull(TAG, "$method request解析 checkUrlUpdate:url:$url request:${request?.url}")
            sniffer.parseRequest(domain,url, request)
        }
    }


    /**
     * 在页面中把 blob 链接读取为 base64，并通过 onBlobConvertBase64 回传
     */
    override fun reportEvent(
        url: String,
        mimeType: String?,
        name: String?,
        cookie: String?,
        contentLength: Long
    ) {
        if (url.startsWith("blob")) {
            if (mimeType == null) {
                AppConfig.browserConfig.userAgent
            }
            val js = ("  var request = new XMLHttpRequest();"
                    + "        request.open('GET', "
                    + JSONObject.quote(url) + ", true);"
                    + "        request.responseType = 'blob';"
                    + "        request.onload = function (e) {"
                    + "            if (this.status === 200) {"
                    + "                var blobFile = this.response;"
                    + "                var reader = new FileReader();"
                    + "                reader.readAsDataURL(blobFile);"
                    + "                reader.onloadend = function() {"
                    + "                var base64data = reader.result;"
                    + "                window.java_obj.onBlobConvertBase64(base64data,"
                    + JSONObject.quote("$mimeType") + ","
                    + JSONObject.quote("$name") + ","
                    + JSONObject.quote("$cookie") + ",'"
                    + contentLength + "');"
                    + "                }"
                    + "             }"
                    + "        };"
                    + "        request.send();")
            val blobJs = "javascript:$js"
            webView?.evaluateJavascript(blobJs, null)
        }
    }

    /**
     * Called by the script that loadPageSource runs, and forwards the HTML to whatever callback is
     * current.
     */
    @JavascriptInterface
    fun showSource(html: String?) {
        AppLogger.debugFull("CHEN", "showSource")
        sourceCallback.invoke(html)
    }
    /**
     * The network-blocked report is made only for ERROR_TIMEOUT while the device has a network, so
     * timeouts while offline are not reported.
     */
    private fun reportLoadError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        failedUrls.add(failingUrl)
        listener?.onError(errorCode, description, failingUrl)
        if (NetUtil.hasNetWork(VelreVelApplication.appContext) && errorCode == WebViewClient.ERROR_TIMEOUT) {
            BrowserEventReporter.reportNetBlocked(failingUrl)
        }
    }

    companion object {
        /**
         * The default source callback, which ignores its argument.
         */
        private fun acceptValue(v: String?) {}
        private const val TAG = "BrowserWebClient"

        /**
         * Only geo URIs that begin with "geo:0,0?q=" match; other geo URIs go through the general
         * ACTION_VIEW path in handleUrl.
         */
        private fun isSpecialScheme(url: String): Boolean {
            return url.startsWith("tel:")
                    || url.startsWith("sms:")
                    || url.startsWith("mailto:")
                    || url.startsWith("geo:0,0?q=")
        }
    }
}
