/*
 * Puts a new connected-file list into the fragment's adapter and dispatches a DiffUtil result
 * computed from the old and new lists, so only changed rows are notified. It may then scroll
 * toward the newest row, and finally refreshes total progress from the shared long references,
 * read when run is called.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.Clock
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.util.ConnectedDiffUtil
import kotlin.jvm.internal.Ref

class ConnectedFilesUpdateCoroutine(
    private val adapter: RecyclerView.Adapter<*>,
    private val newList: List<ConnectedBean>,
    private val oldList: List<ConnectedBean>,
    private val position: Int,
    private val lastPosition: Int,
    private val fragment: TransferConnectedFragment,
    private val totalBytes: Ref.LongRef,
    private val doneBytes: Ref.LongRef,
    private val speedBytes: Ref.LongRef,
    private val costTime: Ref.LongRef
) {

    suspend fun run() {
        // This cast throws ClassCastException if the adapter is not a ConnectedAdapter.
        val connectedAdapter = (adapter as ConnectedAdapter)
        // The data is replaced before the diff is dispatched, so the positions the adapter is
        // notified about match its new contents.
        connectedAdapter.setData(newList)
        val diffResult = DiffUtil.calculateDiff(ConnectedDiffUtil(oldList, newList))
        diffResult.dispatchUpdatesTo(connectedAdapter)
        // Scroll to the newest item only once at least 5 seconds have passed
        if (newList.isNotEmpty() && position > lastPosition &&
            Clock.now() - fragment.getStartTime() >= 5000) {
            // Scrolls to the row just before position, never below index 0; for example, position
            // 3 scrolls to index 2.
            fragment.getBinding()?.recyclerView?.smoothScrollToPosition(if (position > 0) { position - 1 } else { 0 })
        }

        fragment.updateTotalProgress(
            totalBytes.element, doneBytes.element, speedBytes.element, costTime.element,
        )
    }
}
