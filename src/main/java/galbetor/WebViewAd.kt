/*
 * Shows a flow ad as a web page. init builds an AdWebView on a MutableContextWrapper of the app
 * context. loadAd loads the ad URL, binds the view and reports success at once, and
 * releaseResources destroys the view and notifies listeners.
 */
package galbetor

import android.content.MutableContextWrapper
import android.webkit.WebView
import com.dorroto.sdk.amberadsdk.view.AdWebView
import com.lanbelor.ads.data.FlowAdData

class WebViewAd(ownerController: LoadableAd, flowAdData: FlowAdData) : FlowAdLoader2(ownerController, flowAdData) {

    private var webView: AdWebView? = null

    init { initWebView() }

    override fun releaseResources() {
        webView?.run {
            destroy()
            // With the field cleared, a later loadAd reports the null-view failure.
            webView = null
        }
        notifyListeners()
    }

    override fun loadAd() {
        primaryDelegate.onAdRequest(this)
        webView?.let { view ->
            view.loadUrl(adData.webAdUrl)
            bindView2(view)
            // Success is reported as soon as loadUrl is called, without waiting for the page to
            // finish.
            primaryDelegate.onAdLoadSuccess(this)
        } ?: primaryDelegate.onAdLoadFailure(this, AdError2.create(this, "AdWebView is null."))
    }

    protected fun initWebView() {
        val webView = AdWebView(MutableContextWrapper(appContext2))
        webView.webViewClient = object : AdWebViewClientBase() {
            // Every link the page tries to open goes to AdUtils.openLink with the campaign
            // referrer, and returning true keeps the WebView itself from navigating.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AdUtils.openLink(appContext2, url, adData.referrerCampaign)
                secondaryDelegate.onShown(this@WebViewAd)
                return true
            }
        }
        this.webView = webView
    }

}
