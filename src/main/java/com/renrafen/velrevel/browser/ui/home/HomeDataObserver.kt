package com.renrafen.velrevel.browser.ui.home

import android.view.View
import com.renrafen.velrevel.browser.Browser2Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HomeDataObserver(private val fragment: HomeFragment) : AdapterSimpleDataObserver() {
    private var job : Job? = null

    override fun onAnyDataChanged() {
        // Cancelling the pending job debounces change bursts, so only a change followed by 500 ms
        // of quiet runs the check.
        job?.cancel()
        job = fragment.launch {
            delay(500)
            // if the edit toolbar is visible, the fragment is in editing mode.
            val hideEditingMode = fragment.binding?.editToolbar?.visibility == View.VISIBLE
            // Home state is left alone while editing.
            if (hideEditingMode) {
                return@launch
            }

            // if the current tab is the home page, then update its preview.
            if (fragment.findCurrentTab()?.isHome() == true) {
                ((fragment.parentFragment as? Browser2Fragment)?.updateTabPreview())
            }
        }
    }
}
