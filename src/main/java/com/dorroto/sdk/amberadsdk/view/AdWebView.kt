/*
 * Configures a WebView once at construction: the one- and two-argument constructors delegate to
 * the three-argument one, which applies the settings. JavaScript, DOM storage, automatic window
 * opening, playback without a gesture, mixed content and third-party cookies are enabled, while
 * zoom, wide viewport and file and content access are turned off. Scrollbars are hidden and the
 * background is transparent.
 */
package com.dorroto.sdk.amberadsdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class AdWebView : WebView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setupSettings()
    }

    private fun setupSettings() {
        val settings = this.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.lightTouchEnabled = false
        settings.useWideViewPort = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.allowFileAccess = false

        settings.allowContentAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        val cookieManager = CookieManager.getInstance()
        // The safe call skips the cookie setting if getInstance returns null.
        cookieManager?.setAcceptThirdPartyCookies(this, true)

        isHorizontalScrollBarEnabled = false
        setHorizontalScrollbarOverlay(false)
        isVerticalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        setBackgroundColor(Color.TRANSPARENT)
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
    }
}
