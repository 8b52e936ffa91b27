/*
 * Drives a browser WebView. It decides which navigations are handed to other apps, keeps the tab
 * UI in mUi up to date on page start, finish and error, saves finished pages to history, and feeds
 * page URLs and resource requests into a SniffVideoHelper that looks for videos. onPageStarted
 * resets the per-page state. checkUrlUpdate is reached from handleUrl, onPageFinished and posted
 * shouldInterceptRequest checks, and it sniffs each loaded URL once. While videoStrategy is set,
 * which doUpdateVisitedHistory does only for the instagram.com host, generic sniffing and
 * status-driven visibility updates are skipped. The constructor casts mUi to Fragment and observes
 * its viewLifecycleOwner, so it must be created while that fragment has a view.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.video.strategy.InstagramSniffer
import com.safedk.android.utils.Logger

class BrowserWebClient(
    private val mUi: AdViewListener,
    private val webView: WebView?
) : WebViewClient(), AdLoader6, WebViewListener {
    /**
     * Receives page HTML from showSource. It starts as a no-op and is replaced by onCreated.
     */
    private var sourceCallback = Invokable2 { ignoreCallback(it as String?) }
    /**
     * Set by handleUrl and cleared by onPageStarted. While true, posted shouldInterceptRequest
     * checks skip checkUrlUpdate and leave sniffing to handleUrl until the next page starts.
     */
    private var isHandlingUrl: Boolean = false
    /**
     * Holds main-frame failure URLs added by recordError and is emptied on every onPageFinished.
     */
    private val errorUrls = HashSet<String>()
    /**
     * A URL is added in onPageStarted and removed when the same URL finishes.
     */
    private val visitedUrls: MutableSet<String?> = HashSet<String?>()
    /**
     * Null when mUi has no context, in which case finished pages are not saved.
     */
    private var recorder: BrowserDataRepository2? = mUi.context?.let { BrowserDataRepository2.getInstance(it) }
    private val pendingResources: MutableMap<Any?, Any?> = LinkedHashMap<Any?, Any?>()
    private var currentUrl: String? = null
    /**
     * Owns the sniff state. Its stateLiveData is observed in init and its result is exposed
     * through getAdProvider.
     */
    private val controller: SniffVideoHelper = SniffVideoHelper(this)

    private var videoStrategy: InstagramSniffer? = null

    companion object {
        private const val tag = "BrowserWebClient"

        /**
         * Matches by prefix only, and geo needs the exact "geo:0,0?q=" form, so "geo:12,34" is not
         * treated as special.
         */
        private fun isSpecialScheme(uri: String): Boolean {
            return uri.startsWith("tel:") || uri.startsWith("sms:") ||
                    uri.startsWith("mailto:") || uri.startsWith("geo:0,0?q=")
        }

        /**
         * Returns quietly on a null intent. Exceptions from startActivity go back to the callers,
         * which catch them and report through mUi.onError.
         */
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }

    init {
        val statusLogger = Invokable2 { status -> logSniffStatus(this, status as Int?) }
        // Each state change is logged and, if the view is attached and no videoStrategy is active,
        // passed to mUi.setVisibility. Because the observer is tied to viewLifecycleOwner,
        // delivery stops when the fragment view is destroyed.
        controller.stateLiveData.observe((mUi as Fragment).viewLifecycleOwner) { invokeCallback(statusLogger, it) }
    }


    private fun logSniffStatus(client: BrowserWebClient, sniffStatus: Int?) {
        Logger2.debugFull(tag, "isAttach window ${client.webView?.isAttachedToWindow} sniffStatus:$sniffStatus hasVideo：${client.controller.sniffResult?.hasResources()}")
        if (client.webView != null && client.webView.isAttachedToWindow && client.videoStrategy == null) {
            client.mUi.setVisibility(client.controller.canShowVideos(sniffStatus!!), sniffStatus)
        }
    }

    private fun invokeCallback(b: Invokable2, o: Any?) {
        b.invoke(o)
    }

    // 检查页面加载状况
    private fun isPageLoaded(view: WebView?): Boolean {
        if (view == null) return false
        // Only exactly 100 counts as loaded, so calls made while the page is still loading skip
        // the page-sniff phase of checkUrlUpdate.
        return view.progress == 100
    }

    private var lastCheckedUrl: String = ""
    /**
     * Works in two phases. The first is a once-per-URL page sniff after the page is fully loaded.
     * The second, regardless of load state, parses the request if the repository's interceptor
     * accepts it. lastCheckedUrl is recorded even when videoStrategy stops the sniff, so the URL
     * is not retried until onPageStarted or refresh clears it. delay reaches startSniffVideo as 0
     * from handleUrl and onPageFinished, and as 1000 from intercepted requests.
     */
    private fun checkUrlUpdate(view: WebView, request: WebResourceRequest?, url: String, api: String, delay: Long) {
        // 只在页面加载完成后检查
        if (isPageLoaded(view) && lastCheckedUrl != url) {
            Logger2.debugFull(tag, "checkUrlUpdate  " + url + " , " + request?.url)
            url.let {
                lastCheckedUrl = it
                // 自定义处理
                if (videoStrategy != null) return
                // With a request interceptor as handler, the cached sniff for this URL is used instead
                // of parsing the page.
                if (controller.sniffRepository.strategy is WebInterceptor) {
                    Logger2.debugFull(tag, "$api request查找缓存 checkUrlUpdate:url:" + url + " request:" + request?.url)
                    controller.selectCachedSniff(it)
                } else {
                    val host = UrlUtils.getHost(it)
                    Logger2.debugFull(tag, "$api html解析 checkUrlUpdate:url:$url request:" + request?.url)
                    controller.startSniffVideo(host, it, view, delay)
                }
            }
        }
        // 处理 request
        if (videoStrategy == null) {
            // Unlike the page sniff, this phase ignores progress and lastCheckedUrl, so every
            // accepted request can be parsed.
            val interceptor: WebInterceptor2? = controller.sniffRepository.strategy
            if (interceptor != null && interceptor.shouldIntercept(request)) {
                val host = UrlUtils.getHost(url)
                Logger2.debugFull(tag, "$api request解析 checkUrlUpdate:url:" + url + " request:" + request?.url)
                controller.parseRequest(host, url, request)
            }
        }
    }

    /**
     * 处理 url
     * true : 拦截处理，不加载网页
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        // Set first, so posted intercept checks stop sniffing even when the activity lookup below
        // fails and returns false.
        isHandlingUrl = true

        // 获取当前 Activity
        val activity: Activity = AppUtils2.findActivity(view) ?: return false
        Logger2.debugFull(tag, "handleUrl: $url")

        // 1.更新tab标记
        mUi.setTitle(url)

        // 2.完成嗅探
        checkUrlUpdate(view, null, url, "handleUrl", 0L)

        // 3.处理链接启动
        // 3.1 启动页面
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        // 3.2 启动Intent
        val uri = Uri.parse(url)
        // A plain VIEW intent on the raw URI. It is used for special schemes and as the last
        // resort for any other non-http URL.
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        if (isSpecialScheme(url)) {
            try {
                startActivitySafely(activity, intent)
            } catch (e: Throwable) {
                try {
                    mUi.onError(0, e.message, url)
                } catch (e1: Throwable) {
                }
            }
            // Returns true even when the launch failed, so the WebView never loads tel:, sms:,
            // mailto: or geo: URLs itself.
            return true
        }

        if (url.startsWith("intent://")) {
            val resultUri = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: Exception) {
                // An unparseable intent URI is reported with code 1 and never loaded.
                mUi.onError(1, e.message, url)
                return true
            }
            // Adding BROWSABLE and clearing component and selector limits the launch to activities
            // that accept browsable intents, rather than a component named inside the URL.
            resultUri.addCategory(Intent.CATEGORY_BROWSABLE)
            resultUri.component = null
            resultUri.selector = null

            try {
                startActivitySafely(activity, resultUri)
                return true
            } catch (e: Exception) {
                mUi.onError(1, e.message, url)
            }

            // try to find fallback url
            val fallbackUrl = resultUri.getStringExtra("browser_fallback_url")
            if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                view.loadUrl(fallbackUrl)
                return true // succeed from fallback url
            }

            // open the store page of the intent's package
            val packagename = resultUri.getPackage()
            if (packagename != null) {
                val packageUri = Uri.parse("market://details?id=$packagename")
                val packageIntent = Intent(Intent.ACTION_VIEW).setData(packageUri)
                try {
                    startActivitySafely(activity, packageIntent)
                    return true
                } catch (e: Throwable) {
                    mUi.onError(2, e.message, url)
                }
            }
        }
        try {
            startActivitySafely(activity, intent)
        } catch (e: Throwable) {
            mUi.onError(3, e.message, url)
        }
        // Every non-http URL ends with true, so the WebView itself never navigates to it.
        return true
    }


    /**
     *  shouldInterceptRequest 拦截判断
     */
    private fun postInterceptCheck(webView: WebView, w: BrowserWebClient, request: WebResourceRequest?) {
        // Uses the WebView's current page URL, not the request URL. The request is passed on only
        // for the interceptor phase.
        val url = webView.getUrl()
        if (url != null) {
            w.mUi.setTitle(url)
            if (!w.isHandlingUrl) {
                w.checkUrlUpdate(webView, request, url, "shouldInterceptRequest", 1000L)
            }
        }
    }

    private fun ignoreCallback(source: String?) {
    }

    override fun onReady() {
        mUi.onDismiss()
    }

    override fun getAdProvider(): SniffVideoEntity2? {
        return controller.sniffResult
    }

    override fun requestAd(url: String) {
        BrowserEventReporterV2.reportNetVisit(url)
    }

    override fun onCreated(view: WebView?, webSourceLoaded: Invokable2) {
        sourceCallback = webSourceLoaded
        // Runs script that passes the html element's innerHTML to showSource through
        // window.java_obj. The result arrives later on the callback stored above.
        view?.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);")
    }

    private var lastHistoryUrl: String? = ""
     override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Logger2.debugFull(tag, "doUpdateVisitedHistory $url")
        // Only non-null URLs are handled. For a host not blocked by DomainClassifier2,
        // instagram.com creates or reuses one InstagramSniffer and attaches it to the view, and
        // any other host detaches and drops it. A blocked host leaves the current strategy
        // unchanged.
        url?.let {
            view?.let {
                val host = UrlUtils.getHost(url)
                if (!DomainClassifier2.isBlocked(host)) {
                    if (host == "instagram.com") {
                        if (videoStrategy == null) {
                            videoStrategy = InstagramSniffer(controller)
                        }
                        videoStrategy?.attach(it)
                    } else {
                        videoStrategy?.detach(it)
                        videoStrategy = null
                    }
                }
            }
            // Reports only on a change: loading A and then A again reports once. about:blank never
            // reports but still becomes lastHistoryUrl.
            if (lastHistoryUrl != url && url != "about:blank") {
                BrowserEventReporterV2.reportUpdateUrl()
            }
            lastHistoryUrl = url
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }


    override fun refresh() {
        Logger2.debugFull(tag, "refresh")
        // Clearing lastCheckedUrl lets the reloaded page be sniffed again even though its URL is
        // unchanged.
        lastCheckedUrl = ""
        mUi.reload()
        webView?.let { webView->
            val url = webView.url
            url?.let { controller.prepareSniff(UrlUtils.getHost(it)) }
        }
    }

    override fun isReady(): Boolean {
        return controller.canShowVideos()
    }

    override fun getLoadState(): Int {
        // Returns 0 until the helper has posted a state.
        return controller.stateLiveData.value ?: 0
    }

    override fun destroy() {
        controller.cancelSniffing()
    }

    // 拦截消息
    override fun onLoadResource(view: WebView?, url: String?) {
        // Falls back to the default without filtering when the view, the page URL or the resource
        // URL is missing.
        if (view == null) return super.onLoadResource(view, url)
        val currentPageUrl = view.url ?: return super.onLoadResource(view, url)
        if (url == null) return super.onLoadResource(view, url)

        val host = UrlUtils.getHost(currentPageUrl)

        // Resources equal to the page URL, resources on search-engine pages, and every resource
        // while videoStrategy is active are not passed to filterLoadResource.
        if (currentPageUrl != url && !DomainClassifier2.isSearchEngine(host) && videoStrategy == null) {
            controller.filterLoadResource(currentPageUrl, url)
        }
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger2.debugFull(tag, "onPageFinished: " + UrlUtils.getHost(url) + ", url: " + url)
        currentUrl = url
        visitedUrls.remove(url)
        // errorUrls is emptied on each finish, whether or not this load had errors.
        if (errorUrls.isNotEmpty()) {
            errorUrls.clear()
        }
        // 异步处理db
        Coroutines.launch(CoroutineScopes.createMainScope()) {
            // UI updates run on a new main scope, and only the history write moves to the
            // background dispatcher. The home URL is never saved, and a missing title is stored as
            // "unknown".
            val saveUrl = url
            val title = view.title
            mUi.setProgress(100)
            mUi.reload()
            val home = BrowserHelper.getSettings().getHomeUrl()
            mUi.setVisible(url == home)
            if (url == home) {
                val drawable = ContextCompat.getDrawable(view.context, R.drawable.browser2_ic_browser)
                drawable?.toBitmap()?.let { mUi.showBitmap(it) }
            }
            Coroutines.withContext(DispatcherProvider.backgroundDispatcher()) {
                if (url != home) {
                    recorder?.saveBrowserItem(BrowserItem(saveUrl, title ?: "unknown"))
                }
            }
        }
        // 处理url嗅探
        checkUrlUpdate(view, null, url, "onPageFinished", 0L)
    }


    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Reset so the new page can be sniffed even if its URL matches the last checked one.
        lastCheckedUrl = ""

        // 过滤资源
        controller.clearFilteredResources()
        controller.prepareSniff(UrlUtils.getHost(url))

        Logger2.debugFull(tag, "onPageStarted: $url")
        // Clearing this ends handleUrl's hold on posted intercept checks for the new page.
        isHandlingUrl = false

        // 更新UI状态
        val home = BrowserHelper.getSettings().getHomeUrl()
        // Scrolling and the loading flag are turned on only for the home URL.
        mUi.setScrollEnabled(url == home)
        pendingResources.clear()
        visitedUrls.add(url)
        mUi.setProgress(0)
        mUi.setLoading(url == home)
        mUi.setTitle(url)
        // 页面访问计数
        if (url != home) {
            // Counts a page view for every start except the home URL.
            BrowserEventReporterV2.reportPagePv()
        }
    }

    /**
     * Left empty. Main-frame errors arrive through the WebResourceRequest overload below.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // 忽略
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Subresource failures are ignored, and only main-frame errors reach mUi.
        if (request.isForMainFrame) {
            recordError(view, error.errorCode, error.description.toString(), request.url.toString())
        }
    }

    // 处理HTTP状态码
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (view != null && request != null && request.isForMainFrame) {
            // HTTP errors use code 4 with the reason phrase, or an empty description when there is
            // no response.
            recordError(view, 4, errorResponse?.reasonPhrase ?: "", request.url.toString())
        }
    }

    /**
     * Codes reaching mUi.onError mix WebView error codes with this class's own 0 to 4 from
     * handleUrl and HTTP errors.
     */
    private fun recordError(view: WebView, error: Int, description: String, failUrl: String) {
        errorUrls.add(failUrl)
        mUi.onError(error, description, failUrl)
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        // Only a scale jump of more than 7 triggers a reset. For example, 1.0 to 9.0 sets the
        // initial scale to (1/9*100).toInt() = 11.
        if (newScale - oldScale > 7.0f) {
            view.setInitialScale((oldScale / newScale * 100).toInt())
        }
    }
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // shouldInterceptRequest runs off the UI thread, so the check is posted to the view's
        // thread. The request is never changed here and the default response is returned.
        view?.post { postInterceptCheck(view, this, request) }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Both overloads go through handleUrl, where true stops the WebView from loading the URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }

    /**
     * Called from page JavaScript on a bridge thread, not the main thread. It forwards the HTML to
     * the callback that onCreated last stored.
     */
    @JavascriptInterface
    fun showSource(html: String?) {
        Logger2.debugFull("DEV", "showSource")
        sourceCallback.invoke(html)
    }
}
