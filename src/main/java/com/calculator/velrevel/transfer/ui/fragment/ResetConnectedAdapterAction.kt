/*
 * Clears the list shown in the fragment's RecyclerView and then refreshes the file-type counts
 * from shared counters. Nothing happens if the binding, the recycler view or a ConnectedAdapter is
 * absent.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import kotlin.jvm.internal.Ref

private class ResetConnectedAdapterAction(
    private val fragment: TransferConnectedFragment,
    private val imageCount: Ref.LongRef,
    private val videoCount: Ref.LongRef,
    private val audioCount: Ref.LongRef,
    private val otherCount: Ref.LongRef,
) {

    suspend operator fun invoke() {
        (fragment.binding?.recyclerView?.adapter as? ConnectedAdapter)?.let { adapter ->
            adapter.setData(mutableListOf())
            // No diff is computed here, so a full data-set change is signalled to rebind every
            // row.
            adapter.notifyDataSetChanged()
            // The counts are pushed only when a ConnectedAdapter was found.
            fragment.updateCounts(
                imageCount.element,
                videoCount.element,
                audioCount.element,
                otherCount.element
            )
        }
    }
}
