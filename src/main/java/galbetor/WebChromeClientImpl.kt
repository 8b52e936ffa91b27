package galbetor

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The vault browser's chrome client: page progress and icon go to the page's listener,
 * and a page's fullscreen (custom) view goes to the fullscreen video helper.
 */
class WebChromeClientImpl(
    private var listener: AdWebViewListener?,
    private var customViewListener: CustomViewListener?
) : WebChromeClient(), OptionalMarker {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.setProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The listener's setTitle takes the page address (from the web client), so the page
        // title is not passed on.
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        if (icon != null) listener?.showBitmap(icon)
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        customViewListener?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        customViewListener?.onHideCustomView()
    }

    /** Drops the page's listeners once its fragment is destroyed. */
    fun release() {
        listener = null
        customViewListener = null
    }
}
