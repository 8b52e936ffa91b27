package com.calculator.velrevel.browser.ui.home

import android.view.View
import com.calculator.velrevel.R

fun updateProgressVisibility(fragment: HomeFragment) {
    // A stored visibility tag is restored; without one the bar is hidden
    val isPending = fragment.containerView?.getTag(R.id.tag_progress_visibility)
    // Only an Int tag counts as a visibility; a tag of another type falls back to INVISIBLE.
    if (isPending is Int) {
        fragment.getViewBinding()?.circleProgressBar?.visibility = isPending
        fragment.getViewBinding()?.circleProgressBar?.updateProgress(0, 0, true)
    } else {
        fragment.getViewBinding()?.circleProgressBar?.visibility = View.INVISIBLE
    }
}
