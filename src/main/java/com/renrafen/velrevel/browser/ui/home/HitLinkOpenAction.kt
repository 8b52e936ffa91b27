package com.renrafen.velrevel.browser.ui.home

import android.view.View
import android.webkit.WebView
import galbetor.BrowserEventReporterV2

internal class HitLinkOpenAction constructor(
    private val hitResult: WebView.HitTestResult,
    private val homeFragment: HomeFragment,
    private val view: View,
) : () -> Unit {

    /**
     * Reports the download click before trying the download; hitResult.extra is nullable and is passed
     * on as is.
     */
    override fun invoke() {
        BrowserEventReporterV2.reportDownloadClick()
        val url = hitResult.extra
        val context = view.context
        homeFragment.tryDownload(context, url)
    }

}
