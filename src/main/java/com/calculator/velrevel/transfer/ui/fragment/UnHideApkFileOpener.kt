/*
 * Starts the helper's unhide flow for the bean's file record, and does nothing when that record is
 * null.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.QuickTransferFileBean

internal fun TransferConnectedFragment.unHideApkFileOpener(
    bean: QuickTransferFileBean,
    fragment: TransferConnectedFragment,
) {
    bean.fileEntity?.let {
        helper.startUnhide(requireActivity(), childFragmentManager, listOf(it), true)
    }
}
