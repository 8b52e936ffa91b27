package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserReporter
import android.view.View
import android.webkit.WebView

class ImageSaveAction(
    private val hitTestResult: WebView.HitTestResult,
    private val fragment: HomeFragment,
    private val view: View
) : () -> Unit {
    /**
     * The download is reported before the prompt. The hit result's extra may be null when the
     * target carries no data.
     */
    override fun invoke() {
        BrowserReporter.reportDownloadStart()
        val extra = hitTestResult.extra
        HomeFragment.invokeShowPrompt(fragment, view.context, extra)
    }
}
