package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadActionEvent
import androidx.core.view.isVisible

fun StatusObserver(event: DownloadActionEvent, home: HomeFragment) {

    // Action 4 hides the download ring and 5 shows it (as the vault home does); other actions do
    // nothing.
    when(event.action) {
        4 -> {
            home.getBinding()?.circleProgressBar?.isVisible = false
        }
        5 -> {
            home.getBinding()?.circleProgressBar?.isVisible = true
        }
    }
}
