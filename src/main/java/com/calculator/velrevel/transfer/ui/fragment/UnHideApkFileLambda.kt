/*
 * Starts an unhide of the bean's attached file entity through the fragment's helper, using its
 * activity and child fragment manager. Nothing happens when fileEntity is null.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.CoroutineScope

class UnHideApkFileLambda(private val bean: QuickTransferFileBean,
                          private val fragment: TransferConnectedFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = bean.fileEntity
        if (file != null) {
            fragment.helper.startUnhide(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                listOf(file), true
            )
        }
    }
}
