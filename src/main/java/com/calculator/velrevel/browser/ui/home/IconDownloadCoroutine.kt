/*
 * Starts a download for each video while the fragment has an activity, clearing the downloading
 * flag each time. After the loop, it sets the flag to true.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.video.VideoInfo

internal suspend fun iconDownloadCoroutine(
    videos: List<VideoInfo>,
    fragment: HomeFragment,
    pageUrl: String
) {
    for (video in videos) {
        fragment.activity?.let {
            fragment.forwardDownloadVideo(it, video, pageUrl)
            fragment.downloadingFlag.set(false)
        }
    }
    fragment.downloadingFlag.set(true)
}
