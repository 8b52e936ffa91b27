/*
 * Turns off the download guide preference and removes the guide header from the recycler view,
 * setting the adapter's header count back to zero.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadPrefs
import galbetor.UnaryFunction
import android.view.View
import com.calculator.velrevel.views.WrapRecyclerView

private class SelectionResetLambda(
    private val prefs: DownloadPrefs,
    private val fragment: HomeFragment,
    private val recyclerView: WrapRecyclerView,
    private val headerView: View,
) : UnaryFunction<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        prefs.downloadGuide = false


        // linkAdapter must already be set; the !! throws a NullPointerException otherwise.
        val adapter = fragment.linkAdapter!!
        adapter.headerCount = 0
        recyclerView.removeHeaderView(headerView)
    }
}
