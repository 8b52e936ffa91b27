package com.renrafen.velrevel.browser.ui.home

import galbetor.ValueSupplier
import android.view.View
import android.webkit.WebView
import com.renrafen.velrevel.browser.ui.base.BrowserStatistics

internal class HitLinkOpenAction constructor(
    private val hitResult: WebView.HitTestResult,
    private val homeFragment: HomeFragment,
    private val view: View,
) : ValueSupplier {

    /**
     * Logs the download start before showing the dialog; hitResult.extra is nullable and is passed
     * on as is.
     */
    override fun invoke() {
        BrowserStatistics.logDownloadStart()
        val url = hitResult.extra
        val context = view.context
        showDownloadDialogOf(homeFragment,context, url)
    }

}
