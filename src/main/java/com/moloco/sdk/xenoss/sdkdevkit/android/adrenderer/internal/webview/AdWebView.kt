/*
 * Shows an existing WebView in Compose by wrapping it in a new FrameLayout through AndroidView,
 * and composes the optional adContent beside it. Cleanup is tied to composition by a
 * DisposableEffect keyed on the WebView. The WebView is made transparent and visible and fills its
 * container.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent

/**
 * A Composable responsible for rendering `WebView`
 */
@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier = Modifier,
    adContent: AdContent? = null
) {
    AndroidView(
        factory = { createLayout(webView, it) },
        modifier = modifier,
    )
    adContent?.content {}

    // Keyed on webView, so passing a different instance disposes the old effect and creates a new
    // one.
    DisposableEffect(webView) {
        WebViewDisposable(webView)
    }
}

/**
 * On Android, addView throws if the WebView is already attached to another parent.
 */
private fun createLayout(webView: WebView, context: Context): FrameLayout {
    val obtainedView = FrameLayout(context)
    with(webView) {
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.VISIBLE

        obtainedView.addView(
            this,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
    return obtainedView
}
