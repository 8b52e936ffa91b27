/*
 * After a half-second pause, asks the browser activity to track the current page when that tab is
 * blank.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View.GONE
import android.view.View.VISIBLE
import com.calculator.velrevel.browser.BrowserActivity
import kotlinx.coroutines.delay

internal class ChangedDelayAction(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        delay(500)
        // Returns only when the panel is VISIBLE; GONE, INVISIBLE or a missing binding let the
        // check continue.
        if (fragment.getViewBinding()?.panelLayout?.takeUnless { it?.visibility == GONE || it == null}?.visibility == VISIBLE) return
        fragment.findCurrentTab()?.takeIf {
            it.isAboutBlank()
        }?.also {

            (fragment.requireActivity()  as? BrowserActivity)?.trackCurrentPage()
        }
    }
}
