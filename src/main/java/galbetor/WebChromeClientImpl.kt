package galbetor

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The vault browser's chrome client: page progress, title and icon go to the page's listener,
 * and a page's fullscreen (custom) view goes to the fullscreen video helper.
 */
class WebChromeClientImpl(
    private val listener: AdWebViewListener?,
    private val customViewListener: CustomViewListener?
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.setProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A page without a title keeps the one shown before.
        if (!title.isNullOrEmpty()) listener?.setTitle(title)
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
}
