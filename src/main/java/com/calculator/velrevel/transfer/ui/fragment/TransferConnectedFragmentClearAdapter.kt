/*
 * Empties the connected device list shown by the fragment, then redraws the progress from four
 * shared counters that are read only when run is called.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter

import kotlin.jvm.internal.Ref

/**
 * 清空设备列表并刷新进度
 */
internal class TransferConnectedFragmentClearAdapter(
    private val fragment: TransferConnectedFragment,
    private val sentBytes: Ref.LongRef,
    private val totalBytes: Ref.LongRef,
    private val sentCount: Ref.LongRef,
    private val totalCount: Ref.LongRef
) {

    fun run() {
        // If the binding, the list or a ConnectedAdapter is missing, it returns before the
        // progress update as well.
        val adapter =
            fragment.binding?.deviceList?.adapter as? ConnectedAdapter ?: return
        // 清空设备列表
        adapter.setItems(mutableListOf())
        adapter.notifyDataSetChanged()
        // 更新进度
        fragment.updateProgress(
            sentBytes.element,
            totalBytes.element,
            sentCount.element,
            totalCount.element
        )
    }

}
