package galbetor

import android.graphics.Bitmap

/**
 * What the vault browser's web view clients (BrowserWebClient2, WebChromeClientImpl) report to the
 * page that shows them (the browser's HomeFragment).
 */
interface AdWebViewListener {
    fun setProgress(progress: Int)

    /** A download the page asked for (blob or data url), with its type and size. */
    fun saveRecord(base64: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long)

    /** The address the web view moved to. */
    fun setTitle(url: String)

    fun onError(errorCode: Int, description: String?, failingUrl: String)

    /** The tab a new window opens in, null when none can be had. */
    suspend fun handleEvent(): Any?

    /** The sniffer's state: whether media can be downloaded from the page, and its status. */
    fun setVisibility(visible: Boolean, status: Int)

    /** A page started loading; true when it is the home page. */
    fun setScrollEnabled(enabled: Boolean)

    /** A page started loading; true when it is the home page. */
    fun setLoading(loading: Boolean)

    fun loadUrl(url: String?, forceRefresh: Boolean = false)

    /** A page finished loading; true when it is the home page. */
    fun setVisible(visible: Boolean)

    /** The page's history changed: back and forward may have changed. */
    fun reload()

    /** The sniffer was reset for the page. */
    fun onDismiss()

    /** The page named a touch icon: the page url and the icon url. */
    fun runScript(functionName: String?, jsonString: String?)

    fun showBitmap(bitmap: Bitmap)
}
