package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileRepository
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unhide an apk.
 * @param bean QuickTransferFileBean
 * @param fragment TransferConnectedFragment
 */
class UnHideApkLambda(private val bean: QuickTransferFileBean,
                      private val fragment: TransferConnectedFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // load the local file entity when the bean has none
        if (bean.fileEntity == null) {
            // The lookup runs on the caller's dispatcher. If it finds nothing, fileEntity stays
            // null and the unhide step does nothing.
            bean.fileEntity =
                FileRepository().getFileById(bean.foreignFileId)
        }
        // Unhiding uses the activity and childFragmentManager, so it runs on Main.
        withContext(Dispatchers.Main, UnHideApkFileLambda(bean,fragment))
    }
}
