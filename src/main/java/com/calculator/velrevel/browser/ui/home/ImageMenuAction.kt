/*
 * Image context-menu callback that animates the floating button, then records a download click and
 * hands the hit result's extra to the fragment as the URL.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import android.webkit.WebView
import com.calculator.velrevel.browser.BrowserTracker

class ImageMenuAction(
    private val fragment: HomeFragment,
    private val result: WebView.HitTestResult,
    private val view: View
) : Function0<Unit> {
    override fun invoke() {
        fragment.animateFabToPosition(11, 0) {
            BrowserTracker.trackDownloadClickBasic()
            val imagesUrl = result.extra
            fragment.forwardHandleUrl(view.context, imagesUrl)
        }
    }
}
