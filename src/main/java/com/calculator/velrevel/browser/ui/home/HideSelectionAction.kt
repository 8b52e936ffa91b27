/*
 * Callback that turns off the download guide setting, sets the adapter's header count to zero and
 * then removes the given header view from the list.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadSettings2
import galbetor.ResultCallback
import android.view.View
import com.calculator.velrevel.views.WrapRecyclerView

internal class HideSelectionAction(
    private val downloadSettings: DownloadSettings2,
    private val fragment: HomeFragment,
    private val recyclerView: WrapRecyclerView,
    private val header: View,
) : ResultCallback {

    override fun invoke(it: Unit) {
        downloadSettings.downloadGuide = false
        // Throws if linkAdapter() returns null.
        fragment.linkAdapter()!!.headerCount = 0
        recyclerView.removeHeaderView(header)
    }
}
