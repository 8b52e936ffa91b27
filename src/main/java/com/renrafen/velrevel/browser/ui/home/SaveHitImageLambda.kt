/*
 * Reports a download click, then passes the hit-test result's extra to the fragment's tryDownload
 * with the view's context.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.BrowserEventReporterV2
import android.view.View
import android.webkit.WebView

internal class SaveHitImageLambda(private val result: WebView.HitTestResult, private val fragment: HomeFragment, private val view: View) : Function0<Unit> {
    override fun invoke() { BrowserEventReporterV2.reportDownloadClick(); fragment.tryDownload(view.context, result.extra) }
}
