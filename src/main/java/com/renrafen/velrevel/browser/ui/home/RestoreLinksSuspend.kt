package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2

class RestoreLinksSuspend(
        private val fragment: HomeFragment,
        private val list: List<DownloadTask2>
) {
    /**
     * Returns only after syncDownloadTasks has finished with the whole list.
     */
    suspend fun run() {
        fragment.syncDownloadTasks(list)
    }
}
