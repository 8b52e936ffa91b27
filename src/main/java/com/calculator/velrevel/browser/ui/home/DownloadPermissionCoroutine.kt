/*
 * Handles a download permission answer. It passes the answer to analytics, then processes the task
 * when granted or opens the downloads screen when refused.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserAnalytics
import galbetor.TaskEntity

internal suspend fun HomeFragment.DownloadPermissionCoroutine(
    isGranted: Boolean,
    fragment: HomeFragment,
    record: TaskEntity,
    video: Boolean
) {
    BrowserAnalytics.INSTANCE.logDownloadDataWarning(isGranted)
    if (isGranted) {
        processVideoOf(fragment, record, video)
    } else {
        fragment.openDownloads()
    }
}
