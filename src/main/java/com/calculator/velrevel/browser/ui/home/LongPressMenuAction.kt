/*
 * Invoking this posts a task through the fragment that reports a download click, then opens the
 * hit-test's link in the view's context.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View
import android.webkit.WebView
import galbetor.BrowserEventReporter

internal class LongPressMenuAction(
    private val fragment: HomeFragment,
    private val result: WebView.HitTestResult,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        fragment.postAction(11, 0, {
            BrowserEventReporter.reportDownloadClick()
            fragment.openLongPressLink(view.context, result.extra)
        })
    }
}
