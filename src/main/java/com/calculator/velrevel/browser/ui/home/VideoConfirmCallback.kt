/*
 * Turns a dialog's yes or no answer into a coroutine launched on the given scope's default
 * dispatcher, where the start coroutine either processes the record or opens downloads.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.CoroutineScopeHolder
import galbetor.DispatcherHolder
import galbetor.FileRecord
import kotlinx.coroutines.launch

internal fun VideoConfirmCallback(
    scope: CoroutineScopeHolder,
    homeFragment: HomeFragment,
    fileRecord: FileRecord,
    wifiOnly: Boolean
): (Boolean) -> Unit = {
    scope.launch(DispatcherHolder.defaultDispatcher) {
        VideoDownloadStartCoroutine(it, homeFragment, fileRecord, wifiOnly)
    }

}
