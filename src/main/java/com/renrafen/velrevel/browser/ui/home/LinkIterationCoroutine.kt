package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadVideo

internal suspend fun HomeFragment.LinkIterationCoroutine(
    videos: List<DownloadVideo>,
    fragment: HomeFragment,
) {
    for (video in videos) {
        // Videos are skipped while the fragment is detached from its activity
        val activity = fragment.activity ?: continue
        fragment.prepareDownload(
            activity, video
        )
        // The flag is cleared after each download request.
        fragment.firstLoad.set(false)
    }
    // Reset to true after the loop, even for an empty list or all skipped.
    fragment.firstLoad.set(true)
}
