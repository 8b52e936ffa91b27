/*
 * Applies a new list of connected-transfer items to the adapter and animates the change. It does
 * this by diffing the new list against the old one with ConnectedDiffUtil. It may then scroll
 * toward the growing end of the list. Finally it pushes the four shared file-type counters to the
 * fragment.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.SystemClock2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.util.ConnectedDiffUtil
import kotlin.jvm.internal.Ref

private class ApplyConnectedDiffAction(
    private val adapter: RecyclerView.Adapter<*>,
    private val newData: MutableList<ConnectedBean>,
    private val oldData: List<ConnectedBean>,
    private val position: Int,
    private val previousPosition: Int,
    private val fragment: TransferConnectedFragment,
    private val imageCount: Ref.LongRef,
    private val videoCount: Ref.LongRef,
    private val audioCount: Ref.LongRef,
    private val otherCount: Ref.LongRef,
) {

    suspend operator fun invoke() {
        (adapter as ConnectedAdapter).setData(newData)
        val result: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(ConnectedDiffUtil(oldData, newData))
        result.dispatchUpdatesTo(adapter)

        // Scroll when the list grew and at least 5 s passed since the last update
        if (newData.isNotEmpty() && position > previousPosition && SystemClock2.now() - fragment.lastUpdateTime >= 5_000) {
            val rv = fragment.binding?.recyclerView
            rv?.smoothScrollToPosition(
                if (position > 0) position - 1 else 0
            )
        }

        // The counters are read through element at this moment, so the latest values written by
        // whoever shares these refs are shown.
        fragment.updateCounts(
            imageCount.element,
            videoCount.element,
            audioCount.element,
            otherCount.element
        )
    }
}
