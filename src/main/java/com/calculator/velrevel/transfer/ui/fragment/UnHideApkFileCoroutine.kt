/*
 * Starts unhiding one transfer item's file by passing its file entity, as a one-element list, to
 * the fragment's helper.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.QuickTransferFileBean

internal fun unHideApkFileCoroutine(item: QuickTransferFileBean, fragment: TransferConnectedFragment) {
    // Items without a file entity return silently, so nothing is unhidden.
    val fileEntity = item.fileEntity ?: return
    fragment.helper.startUnhide(fragment.requireActivity(), fragment.childFragmentManager, listOf(fileEntity), true)
}
