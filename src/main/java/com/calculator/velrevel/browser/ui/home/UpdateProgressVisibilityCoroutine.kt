/*
 * Restores the progress bar from the home view's tag: an Int tag becomes its visibility and resets
 * progress to zero; otherwise the bar turns invisible.
 */
package com.calculator.velrevel.browser.ui.home

import android.view.View

internal fun updateProgressVisibilityCoroutine(fragment: HomeFragment) {
    val visibility = fragment.getHomeView()?.getTag(2131429441)
    if (visibility != null && visibility is Int) {
        fragment.getViewBinding()?.circleProgressBar?.visibility = visibility
        fragment.getViewBinding()?.circleProgressBar?.updateProgress(0, 0, true)
    } else {
        fragment.getViewBinding()?.circleProgressBar?.visibility = View.INVISIBLE
    }
}
