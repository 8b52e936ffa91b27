package galbetor

import android.webkit.WebView

/**
 * The page side of the video sniffer: loadPageSource asks the page for its HTML and hands it to
 * the callback; notifyPageReset tells the page that the sniff result changed.
 */
interface SniffHost {
    fun notifyPageReset()

    fun loadPageSource(adapter: WebView?, webSourceLoaded: (String?) -> Unit)
}
