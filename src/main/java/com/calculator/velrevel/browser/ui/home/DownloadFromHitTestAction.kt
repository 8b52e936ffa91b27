/*
 * Function object that, when invoked, records a basic download-click event and then passes the URL
 * from a WebView hit-test result to the home fragment, along with the view's context.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import android.webkit.WebView
import com.calculator.velrevel.browser.BrowserTracker

internal class DownloadFromHitTestAction(
    private val hitTestResult: WebView.HitTestResult,
    private val fragment: HomeFragment,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        downloadFromHitTest()
    }

    fun downloadFromHitTest() {
        BrowserTracker.trackDownloadClickBasic()
        // For link and image hits, extra holds the target URL; it can be null and is passed on as
        // is.
        val url = hitTestResult.extra
        val context = view.context
        fragment.forwardHandleUrl(context, url)
    }
}
