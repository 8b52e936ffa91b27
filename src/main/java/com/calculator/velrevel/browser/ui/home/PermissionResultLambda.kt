/*
 * Adapts a permission callback into a (Boolean) -> Unit object. Each invocation launches
 * DownloadPermissionCoroutine in the given scope on the default dispatcher, passing the stored
 * fragment, record and video flag along with the answer.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.DispatcherHolder
import galbetor.FileRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PermissionResultLambda(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
    private val record: FileRecord,
    private val video: Boolean
) : (Boolean) -> Unit {
    override operator fun invoke(isGranted: Boolean) {
        scope.launch(DispatcherHolder.getDefaultDispatcher()) {
            com.calculator.velrevel.browser.ui.home.DownloadPermissionCoroutine(isGranted, fragment, record, video)
        }
    }
}
