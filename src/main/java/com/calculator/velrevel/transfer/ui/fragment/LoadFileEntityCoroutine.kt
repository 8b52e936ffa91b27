/*
 * Looks up a bean's missing file entity by its foreign id, then opens the bean on the main thread.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileOperations
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TransferConnectedFragment.loadFileEntityCoroutine(
    bean: QuickTransferFileBean,
) {
    if (bean.fileEntity == null) {
        bean.fileEntity =
            FileOperations.getInstance().getFileEntityById(bean.foreignFileId)
    }
    // The lookup stays on the caller's dispatcher, and only the open switches to Main.
    withContext(Dispatchers.Main) {
        OpenFile(bean)
    }
}
