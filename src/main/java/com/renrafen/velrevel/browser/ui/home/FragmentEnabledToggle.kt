/*
 * Prepares each listed video for download through the fragment, then sets firstLoad to true.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadVideo

internal suspend fun fragmentEnabledToggle(list: List<DownloadVideo>, fragment: HomeFragment) {
    list.forEach {
        // Videos are skipped while the fragment is detached.
        fragment.activity?.let { context ->
            fragment.prepareDownload(context, it)
            fragment.firstLoad.set(false)
        }
    }
    fragment.firstLoad.set(true)
}
