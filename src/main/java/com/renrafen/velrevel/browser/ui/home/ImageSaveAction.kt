/*
 * An action that reports a download click, then asks the fragment to download the hit test
 * result's extra, using the view's context.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserEventReporterV2
import android.view.View
import android.webkit.WebView

class ImageSaveAction(
    private val hitTestResult: WebView.HitTestResult,
    private val fragment: HomeFragment,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        BrowserEventReporterV2.reportDownloadClick()
        val extra = hitTestResult.extra
        fragment.tryDownload(view.context, extra)
    }
}
