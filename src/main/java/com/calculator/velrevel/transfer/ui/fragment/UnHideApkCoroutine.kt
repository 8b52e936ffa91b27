/*
 * Loads the bean's file record by foreign id when it is missing, then opens the unhide flow on the
 * main thread.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileRepository
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun TransferConnectedFragment.unHideApkCoroutine(
    bean: QuickTransferFileBean, fragment: TransferConnectedFragment,
) {
    // The fetched record is cached on the bean for later calls.
    if (bean.fileEntity == null) {
        bean.fileEntity = FileRepository().getFileById(bean.foreignFileId)
    }
    withContext(Dispatchers.Main) {
        unHideApkFileOpener(bean, fragment)
    }
}
