/*
 * Puts the new device beans into the list adapter and lets DiffUtil animate the change from the
 * old list. It may then scroll to the newest row, and finally redraws the progress from four
 * shared counters read at run time.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.SystemClock2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.util.ConnectedDiffUtil

import kotlin.jvm.internal.Ref

/**
 * 向适配器提交新数据并刷新进度
 */
internal class TransferConnectedFragmentRefreshConnected(
    private val adapter: RecyclerView.Adapter<*>,
    private val newBeans: List<ConnectedBean>,
    private val oldBeans: List<ConnectedBean>,
    private val targetPosition: Int,
    private val previousCount: Int,
    private val fragment: TransferConnectedFragment,
    private val sentBytes: Ref.LongRef,
    private val totalBytes: Ref.LongRef,
    private val sentCount: Ref.LongRef,
    private val totalCount: Ref.LongRef
) {

    fun run() {
        val diffAdapter = adapter as ConnectedAdapter
        // Items are set before the diff is dispatched, so rows rebound by the notifications
        // already read newBeans.
        diffAdapter.setItems(newBeans)
        val diffResult = DiffUtil.calculateDiff(
            ConnectedDiffUtil(oldBeans, newBeans)
        )
        diffResult.dispatchUpdatesTo(diffAdapter)
        // Scrolls only when the list is non-empty, has grown past previousCount, and the user has
        // not touched it for 5000 ms. For example, targetPosition 7 with previousCount 5 scrolls
        // to index 6.
        if (newBeans.isNotEmpty() && targetPosition > previousCount &&
            SystemClock2.now() - fragment.lastTouchTime >= 5000L) {
            fragment.binding?.deviceList?.smoothScrollToPosition(
                if (targetPosition > 0) {
                    targetPosition - 1
                } else {
                    0
                }
            )
        }

        // 更新进度
        fragment.updateProgress(
            sentBytes.element,
            totalBytes.element,
            sentCount.element,
            totalCount.element
        )
    }

}
