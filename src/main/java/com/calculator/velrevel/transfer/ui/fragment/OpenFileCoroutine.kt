/*
 * Passes the bean's file entity, as a one-item list, to the helper's unhide flow, and does nothing
 * when the entity is null.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.QuickTransferFileBean

internal fun TransferConnectedFragment.OpenFile(transferFile: QuickTransferFileBean) {
    val fileEntity = transferFile.fileEntity ?: return
    helper.startUnhide(
        requireActivity(),
        childFragmentManager,
        listOf(fileEntity),
        true
    )
}
