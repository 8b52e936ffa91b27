package com.calculator.velrevel.browser.ui.home

import androidx.core.view.isVisible
import com.calculator.velrevel.browser.BrowserActivity
import kotlinx.coroutines.delay

class DelayedSnifferCheck(
    private val fragment:HomeFragment
){
    suspend operator fun invoke() {
        // After half a second, the active view is reported (cached) only if the edit toolbar is hidden
        // and the tab is home.
        delay(500L)
        if(fragment.getViewBinding()?.editToolbar?.isVisible==true)return

        val holder=fragment.findCurrentTab()
        if (holder?.isHomeUrl() == true) {
            val activity= fragment.requireActivity()
            if(activity is BrowserActivity){
                activity.getExitController().reportActiveView()
            }
        }
    }
}
