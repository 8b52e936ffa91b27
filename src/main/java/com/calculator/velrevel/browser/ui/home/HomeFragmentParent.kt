/*
 * Base for a browser tab page: it finds the tab's container, web view, error view and sniffer
 * button inside the binding's web wrapper, and caches one web client and one chrome client per web
 * view. The view getters run initViews while their cached reference is null. getWebClient and
 * getWebChromeClient read only the cached web view, so until a view getter has found one they
 * return the last client. onDestroy destroys or releases all cached clients together.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AdController2
import galbetor.AdWebViewListener
import galbetor.BrowserWebClient2
import galbetor.FullscreenVideoHelper2
import galbetor.NetworkErrorView
import galbetor.OptionalMarker
import galbetor.WebChromeClientImpl
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment
import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

abstract class HomeFragmentParent<T: ViewBinding> :
    BaseGlideFragment<T>(), AdWebViewListener{

    /**
     * Set only by getWebClient and destroyed in onDetach.
     */
    private var webClientRef: AdController2? = null
    private var webChromeClient: OptionalMarker? = null

    private var webViewRef: GestureWebView? = null
    private var containerViewRef: View? = null
    private var snifferButtonRef: DragFloatingActionButton? = null
    private var networkErrorViewRef: NetworkErrorView? = null

    /** The current tab's views; each is looked up (initViews) on first read while still unset. */
    val snifferButton: DragFloatingActionButton?
        get() {
            if (snifferButtonRef == null) {
                initViews()
            }
            return snifferButtonRef
        }

    val webView: GestureWebView?
        get() {
            if (webViewRef == null) {
                initViews()
            }
            return webViewRef
        }

    /** The web client last returned by getWebClient, without creating one. */
    @get:JvmName("currentWebClient")
    val webClient: AdController2?
        get() = webClientRef

    /**
     * Matches this fragment's container against the activity's tab list; a null container never
     * matches, and outside a BrowserActivity the result is null.
     */
    fun findCurrentTab():WebHolder?{
        val activity=this.activity
        if(activity is BrowserActivity){
            return activity.getExitController().getTabs().find {
                it.containerView!=null && it.containerView==containerView
            }
        }
        return null
    }

    val networkErrorView: NetworkErrorView?
        get() {
            if (networkErrorViewRef == null) {
                initViews()
            }
            return networkErrorViewRef
        }

    fun initViews(){
        binding?.also {
            // Acts only on the home binding whose wrapper has a child; the first child becomes the
            // container, otherwise every reference keeps its old value.
            if(it is BrowserFragmentHomeBinding && it.browserFragmentHomeWebWrapper.childCount>0 ){
                containerViewRef=it.browserFragmentHomeWebWrapper.getChildAt(0)
                // The previous web view is paused and the newly found one resumed; if they are the
                // same view it is paused and then resumed.
                webViewRef?.onPause()
                webViewRef=containerViewRef?.findViewById(R.id.browser_webview)
                webViewRef?.onResume()
                networkErrorViewRef=containerViewRef?.findViewById(R.id.network_error_view)

                snifferButtonRef=containerViewRef?.findViewById(R.id.browser_fragment_home_sniffer)
            }
        }
    }

    val containerView: View?
        get() {
            if (containerViewRef == null) {
                initViews()
            }
            return containerViewRef
        }

    fun getWebChromeClient(): OptionalMarker? {
        webViewRef?.also {
            // A miss builds the chrome client with a fullscreen video helper bound to the host
            // activity, which must be an AppCompatActivity or the cast throws.
            var ret=webChromeClientMap[it]
            if(ret==null){
                val fullscreenHelper =
                    FullscreenVideoHelper2(
                        activity as AppCompatActivity,
                        it
                    )

                ret=WebChromeClientImpl(this, fullscreenHelper)
                this.webChromeClient = ret
                webChromeClientMap[it]=ret

            }else{
                this.webChromeClient = ret
            }
        }
        return webChromeClient
    }
    fun getWebClient(): AdController2? {

        // Same per-view caching as the chrome client; with no web view found it returns the cached
        // client unchanged.
        webViewRef?.also {
            var ret=webClientMap[it]
            if(ret==null){
                ret=BrowserWebClient2(this, it)
                this.webClientRef = ret
                webClientMap[it]=ret

            }else{
                this.webClientRef = ret
            }
        }
        return webClientRef
    }

    private val webClientMap=hashMapOf<GestureWebView, BrowserWebClient2>()
    private val webChromeClientMap=hashMapOf<GestureWebView, WebChromeClientImpl>()
    /**
     * Destroys every cached web client and releases every chrome client, then clears both maps so
     * none is reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        webClientMap.values.forEach {
            it.destroy()
        }
        webClientMap.clear()
        webChromeClientMap.values.forEach {
            it.release()
        }
        webChromeClientMap.clear()
    }

    override fun onDetach() {
        webClientRef?.destroy()
        super.onDetach()
    }
}
