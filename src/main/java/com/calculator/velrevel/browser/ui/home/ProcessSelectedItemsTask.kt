/*
 * Downloads each given video through the fragment with the page URL, and skips any video while the
 * fragment has no activity.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.browser.video.DownloadVideo

internal class ProcessSelectedItemsTask(private val videos: List<DownloadVideo>, private val fragment: HomeFragment, private val url: String) {

    suspend fun execute() {
        val iterator = videos.iterator()
        while (iterator.hasNext()) {
            val downloadVideo = iterator.next()
            fragment.activity?.let {
                fragment.downloadVideo(it, downloadVideo, url)
                // Set to false after each started download; the set after the loop leaves it true,
                // even for an empty list.
                fragment.downloadingFlag.set(false)
            }
        }
        fragment.downloadingFlag.set(true)
    }
}
