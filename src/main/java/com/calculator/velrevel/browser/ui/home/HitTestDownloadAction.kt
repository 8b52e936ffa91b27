/*
 * Returns, without running it, a click action that logs the download click and then opens the
 * hit-test result's extra as a link through the fragment.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserAnalytics
import android.view.View
import android.webkit.WebView

internal fun HitTestDownloadAction(
    result: WebView.HitTestResult,
    homeFragment: HomeFragment,
    view: View
) = {
    BrowserAnalytics.INSTANCE.logDownloadButtonClick()
    homeFragment.openLinkOf(view.context, result.extra)
}
