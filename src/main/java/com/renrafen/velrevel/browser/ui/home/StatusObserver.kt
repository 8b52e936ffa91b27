package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadActionEvent

fun StatusObserver(event: DownloadActionEvent, home: HomeFragment) {

    // Action 4 hides the bottom bar and 5 shows it; other actions do nothing.
    when(event.action) {
        4 -> {
            home.setBottomVisible(false)
        }
        5 -> {
            home.setBottomVisible(true)
        }
    }
}
