/*
 * Starts a download for each entry while the fragment has an activity, then sets shouldRefresh to
 * true.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadVideo2

internal suspend fun downloadAllCoroutine(list: List<DownloadVideo2>, fragment: HomeFragment, content: String){
    list.forEach {
        fragment.activity?.let {act ->
            fragment.downloadVideo(act, it, content)
            // Held false between downloads; an empty list or missing activity leaves only the
            // final true.
            fragment.shouldRefresh.set(false)
        }
    }
    fragment.shouldRefresh.set(true)
}
