/*
 * Empties the connected-file list in the fragment's recycler view, then refreshes the total
 * progress display. The progress values come from four shared long references, read when run is
 * called.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import kotlin.jvm.internal.Ref

class ClearConnectedListCoroutine(
    private val fragment: TransferConnectedFragment,
    private val totalBytes: Ref.LongRef,
    private val doneBytes: Ref.LongRef,
    private val speedBytes: Ref.LongRef,
    private val costTime: Ref.LongRef
) {

    suspend fun run() {
        val adapter = fragment.getBinding()?.recyclerView?.adapter
        // When the binding is null or the adapter is another type, nothing happens, and the
        // progress display is not refreshed either.
        if (adapter is ConnectedAdapter) {
            adapter.setData(ArrayList())
            adapter.notifyDataSetChanged()
            fragment.updateTotalProgress(
                totalBytes.element, doneBytes.element, speedBytes.element, costTime.element,
            )
        }
    }
}
