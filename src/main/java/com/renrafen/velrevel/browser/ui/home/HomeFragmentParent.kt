/*
 * Base class for browser home fragments that tracks the page shown in the web wrapper and hands
 * out a chrome client and a page client for each web view. The view getters fill their cached
 * references through refreshViews on first access. refreshViews reads the wrapper's first child
 * and moves pause and resume from the old web view to the new one. The two get-or-create methods
 * key their caches by the current web view, so each web view keeps its own clients. File chooser
 * results come back through activityLauncher to the chrome client, and the cached page clients are
 * destroyed across onDestroy and onDetach.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.AdLoader6
import galbetor.AdViewListener
import galbetor.BrowserChromeClient
import galbetor.BrowserWebClient
import galbetor.EmptyTag
import galbetor.FullscreenVideoHelper
import com.renrafen.velrevel.browser.views.GestureWebView
import galbetor.NoNetworkView
import galbetor.WebHolder

import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment

abstract class HomeFragmentParent<T : ViewBinding> : BaseBrowserFragment<T>(), AdViewListener {

    companion object {
        /**
         * Only a BrowserChromeClient receives the result; any other client type drops it. The
         * client is resolved for the web view that is current when the result arrives.
         */
        private fun deliverActivityResult(parent: HomeFragmentParent<*>, result: ActivityResult) {
            val client = parent.getOrCreateChromeClient()
            if (client is BrowserChromeClient) {
                client.onFileChooserResult(
                    result.resultCode,
                    result.data
                )
            }
        }
    }

    /**
     * Cached views of the current page; they stay null until refreshViews finds them.
     */
    private var snifferButtonRef: DragFloatingActionButton? = null
    private var contentViewRef: View? = null
    private var webViewRef: GestureWebView? = null
    private var networkErrorViewRef: NoNetworkView? = null
    private var webChromeClient: EmptyTag? = null
    private var webClient: AdLoader6? = null

    // Clients are cached per web view
    private val webClientMap = HashMap<Any, Any>()
    private val chromeClientMap = HashMap<Any, Any>()

    /**
     * Each getter retries refreshViews while its reference is null, so reading it can move pause
     * and resume between web views. It stays null if the binding is not the home binding or the
     * wrapper is empty.
     */
    val snifferButton: DragFloatingActionButton?
        get() {
            if (snifferButtonRef == null) refreshViews()
            return snifferButtonRef
        }
    val networkErrorView: NoNetworkView?
        get() {
            if (networkErrorViewRef == null) refreshViews()
            return networkErrorViewRef
        }
    val webView: GestureWebView?
        get() {
            if (webViewRef == null) refreshViews()
            return webViewRef
        }
    val contentView: View?
        get() {
            if (contentViewRef == null) refreshViews()
            return contentViewRef
        }

    /**
     * This is a property initializer, so registration happens while the fragment is constructed,
     * which the AndroidX result API requires.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        deliverActivityResult(this, it)
    }

    /**
     * Returns the tab whose root view equals contentView. The non-null check keeps a tab with no
     * root view from matching when contentView is also null. The result is null when the parent is
     * not a Browser2Fragment.
     */
    fun findCurrentTab(): WebHolder? =
        (parentFragment as? Browser2Fragment)?.tabs?.find {
            it.rootView != null && it.rootView == contentView
        }

    fun refreshViews() {
        val b = binding as? Browser2FragmentHomeBinding ?: return
        // With no child there is no page, so the existing references are left as they are.
        if (b.browserFragmentHomeWebWrapper.childCount <= 0) return

        // The current page is the first child of the wrapper; pause the old web view, resume the new one
        contentViewRef = b.browserFragmentHomeWebWrapper.getChildAt(0)
        // The old view has to be paused before webViewRef is replaced, because after that it can
        // no longer be reached from here. If the same web view is found again, it is paused and
        // then resumed.
        webViewRef?.onPause()
        webViewRef = contentViewRef?.findViewById(R.id.browser_webview)
        webViewRef?.onResume()
        networkErrorViewRef = contentViewRef?.findViewById(R.id.network_error_view)
        snifferButtonRef = contentViewRef?.findViewById(R.id.browser_fragment_home_sniffer)
    }

    fun getOrCreateChromeClient(): EmptyTag? {
        // Reads webViewRef directly, so this never triggers refreshViews. With no web view yet, it
        // returns whichever client was last resolved, which may be null.
        val currentWebView = webViewRef ?: return webChromeClient
        webChromeClient = chromeClientMap[currentWebView] as EmptyTag?
        if (webChromeClient == null) {
            // The host activity must be an AppCompatActivity, or the cast throws.
            val videoHelper = FullscreenVideoHelper(activity as AppCompatActivity, currentWebView)
            val client = BrowserChromeClient(this@HomeFragmentParent, videoHelper)
            webChromeClient = client
            chromeClientMap[currentWebView] = client
        }
        return webChromeClient
    }

    fun getOrCreateWebClient(): AdLoader6? {
        val currentWebView = webViewRef ?: return webClient
        // Same lookup as getOrCreateChromeClient. The resolved client is also kept in webClient,
        // which is the one client onDetach destroys.
        webClient = webClientMap[currentWebView] as AdLoader6?
        if (webClient == null) {
            val client = BrowserWebClient(this@HomeFragmentParent, currentWebView)
            webClient = client
            webClientMap[currentWebView] = client
        }
        return webClient
    }

    override fun onDestroy() {
        super.onDestroy()
        // The maps are keyed by web views, so clearing them drops those references.
        // The last resolved client is destroyed in onDetach; the others are destroyed here.
        webClientMap.values.forEach { if (it !== webClient) (it as? AdLoader6)?.destroy() }
        webClientMap.clear()
        chromeClientMap.clear()
    }

    /**
     * Runs after onDestroy in the fragment lifecycle, so the client skipped there is destroyed
     * here.
     */
    override fun onDetach() {
        webClient?.destroy()
        super.onDetach()
    }
}
