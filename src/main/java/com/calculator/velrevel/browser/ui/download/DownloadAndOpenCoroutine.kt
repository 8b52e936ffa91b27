/*
 * Looks up the file entity behind a download item by its hide file id, then hands it to
 * openOrRetryFile.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.TaskModel
import galbetor.FileOperations
import galbetor.DataItem
import com.calculator.velrevel.databinding.BrowserFragmentDownloadMgrBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadMgrFragment.downloadAndOpen(
    w: DataItem<TaskModel>,
    binding: BrowserFragmentDownloadMgrBinding,
    position: Int
) {
    // A null entity here makes openOrRetryFile offer a re-download instead of opening.
    val entity =
        FileOperations.instance().findFileEntity((w.data as TaskModel).hideFileId)
    // openOrRetryFile shows dialogs and starts activities, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        openOrRetryFile(entity, w, binding, position)
    }
}
