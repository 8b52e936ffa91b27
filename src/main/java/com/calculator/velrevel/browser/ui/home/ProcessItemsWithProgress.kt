/*
 * Starts a download for each variant in turn, skipping any item while no activity is attached;
 * isFirstLoad is set true after the loop.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DownloadVideoVariant

suspend fun processItemsWithProgress(list: List<DownloadVideoVariant>, fragment: HomeFragment, url: String) {
    for (item in list) {
        fragment.activity?.let {
            fragment.startSuspendDownload(it, item, url)
            fragment.isFirstLoad.set(false)
        }
    }
    fragment.isFirstLoad.set(true)
}
