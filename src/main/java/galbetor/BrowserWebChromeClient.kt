/*
 * Connects WebView chrome events to a WebViewCallbacks listener and a custom view handler.
 * Progress, icon, close-window and touch-icon events go to the listener, and once detachListener
 * clears it they are dropped. Show and hide of full-screen custom views go to the handler. Popup
 * window requests are answered later: a coroutine asks the listener for a new window and passes
 * that window's WebView back through the request message.
 */
package galbetor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.calculator.velrevel.browser.ui.home.WebHolder
import kotlinx.coroutines.launch

class BrowserWebChromeClient(
    private var listener: WebViewCallbacks?,
    private val customViewHandler: galbetor.CustomViewCallback?,
) : WebChromeClient(), AdMarker2 {

    /**
     * Any popup coroutine that is still pending reads the listener after this point, so it finds
     * null and stops.
     */
    fun detachListener() {
        this.listener = null
    }

    override fun onCloseWindow(window: WebView?) {
        listener?.closeWindow()
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        // Returning false tells WebView that no window was made. A request without a user gesture
        // is refused unless the manufacturer string equals "vivo" exactly, case included.
        if (!isUserGesture && !Build.MANUFACTURER.equals("vivo")) return false
        // Without the message there is no transport to carry the new WebView back.
        if (resultMsg == null) return false
        // Hand the WebView of a newly created window back to the popup request
        CoroutineScopes.createScope(DispatcherHolder.ioDispatcher).launch {
            // The listener is read again here because it may have been detached while the
            // coroutine waited to start.
            val listener = this@BrowserWebChromeClient.listener ?: return@launch
            val holder = listener.createNewWindow() as WebHolder? ?: return@launch
            val newWebView = holder.webView ?: return@launch
            (resultMsg.obj as? WebView.WebViewTransport)?.setWebView(newWebView)
            resultMsg.sendToTarget()
        }
        // True claims the request. If the coroutine returns early, the message is never sent.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback,
    ) {
    }

    override fun onHideCustomView() {
        AppLogger.debug("TAG", "onHideCustomView: ")
        customViewHandler?.hideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.updateProgress(newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        val listener = this.listener ?: return
        listener.updateIcon(icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(
        view: WebView?,
        url: String?,
        precomposed: Boolean
    ) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        // Posting runs the update on the view's own thread.
        view?.post { notifyPageUpdated(view, url) }
    }


    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        customViewHandler?.showCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    private fun notifyPageUpdated(
        view: WebView?,
        title: String?,
    ) {
        // A null view has no URL, so nothing is reported.
        val actualView = view ?: return
        listener?.onPageUpdated(actualView.url, title)
    }
}
