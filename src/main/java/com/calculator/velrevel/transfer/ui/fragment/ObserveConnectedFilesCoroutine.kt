/*
 * Turns stored transfer entities into grouped list rows and totals the byte counts, speed and
 * elapsed time for the adapter header. Entities are bucketed by send-or-receive time, then by file
 * type code, and linked maps keep the insertion order. Each time bucket emits rows for types 12,
 * 11, 13, 10, 7 and 2 in that order, with the first row of each group marked dataType 0. The diff
 * is applied on the main thread. Documents under the selected send time that are still in state 0
 * or 1 are then cancelled through the message client.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun TransferConnectedFragment.observeConnectedFilesCoroutine(
    it: List<QuickTransferFileEntity>, fragment: TransferConnectedFragment,
) {
    // These totals feed the header, and speed keeps the last state-1 value rather than a sum.
    var transferedSize = 0L
    var totalSize = 0L
    var speed: Long = 0
    var costTime: Long = 0
    val needCancelReceived = mutableListOf<QuickTransferFileBean>()
    // Empty input still resets the adapter, so stale rows and totals are cleared.
    if (it.isEmpty()) {
        withContext(Dispatchers.Main) {
            resetConnectedAdapter(fragment, transferedSize, totalSize, speed, costTime)
        }
        return
    }
    val dataMaps = linkedMapOf<Long, MutableMap<Int, MutableList<QuickTransferFileBean>>>()
    it.forEach { file ->
        fragment.context ?: return
        val bean = QuickTransferFileBean.fromEntity(file)
        // States 0..2 count the whole file size, the others only what was transferred
        when(bean.state) {
            0,
            1,
            2 -> {
                transferedSize += bean.transferLength
                totalSize += bean.fileSize
                // With several state-1 entities, the last one in list order sets the speed.
                if (bean.state == 1) {
                    speed = bean.speed
                }else if (bean.state == 2 && bean.completeTime > 0 && bean.beginTime > 0) {
                    costTime += (bean.completeTime - bean.beginTime)
                }
            }
            else -> {
                // Other states add only transferLength to both totals, so 300 of 1000 bytes adds
                // 300 to each.
                transferedSize += bean.transferLength
                totalSize += bean.transferLength
                if (bean.completeTime > 0 && bean.beginTime > 0) {
                    costTime += (bean.completeTime - bean.beginTime)
                }
            }
        }


        val sendTime = bean.sendOrReceiveTime
        // 接下来按照类型进行分类
        val dataMap = dataMaps[sendTime] ?: linkedMapOf()
        val typeData = dataMap[bean.fileType] ?: mutableListOf()
        typeData.add(bean)
        dataMap[bean.fileType] = typeData
        dataMaps[sendTime] = dataMap
    }
    val newList: MutableList<ConnectedBean> = mutableListOf()
    dataMaps.forEach { (time, map) ->
        //第二层，不同日期分类
        val photoVideoData: MutableList<QuickTransferFileBean> = map[12] ?: mutableListOf()
        // Type codes other than these six are grouped but never become rows.
        val documentData: MutableList<QuickTransferFileBean> = map[11] ?: mutableListOf()
        val audioData: MutableList<QuickTransferFileBean> = map[13] ?: mutableListOf()
        val contactData: MutableList<QuickTransferFileBean> = map[10] ?: mutableListOf()
        val calendarData: MutableList<QuickTransferFileBean> = map[7] ?: mutableListOf()
        val appData: MutableList<QuickTransferFileBean> = map[2] ?: mutableListOf()

        photoVideoData.map { bean -> ConnectedBean.fromFile(time, bean) }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            list[0].dataType = 0
            newList.addAll(list)
        }

        // Documents are converted in bulk, and under the selected send time they are also queued
        // for cancelling.
        documentData.takeIf { list -> list.isNotEmpty() }?.let { list ->
            if (isSelectedSendTime && time == selectedSendTime) {
                needCancelReceived.addAll(list)
            }
            ConnectedBean.fromFiles(time, documentData).takeIf { it.isNotEmpty() }?.let { connectedList ->
                connectedList[0].dataType = 0
                newList.addAll(connectedList)
            }
        }

        audioData.map { bean -> ConnectedBean.fromFile(time, bean) }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            list[0].dataType = 0
            newList.addAll(list)
        }
        contactData.map { bean -> ConnectedBean.fromFile(time, bean) }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            list[0].dataType = 0
            newList.addAll(list)
        }
        calendarData.map { bean -> ConnectedBean.fromFile(time, bean) }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            list[0].dataType = 0
            newList.addAll(list)
        }
        appData.map { bean -> ConnectedBean.fromFile(time, bean) }.takeIf { list -> list.isNotEmpty() }?.let { list ->
            list[0].dataType = 0
            newList.addAll(list)
        }
    }
    // Without a ConnectedAdapter the function returns here and also skips cancelling.
    val adapter = binding?.recyclerView?.adapter as? ConnectedAdapter ?: return
    val oldData = adapter.items
    val oldDataSize = oldData.size
    val newDataSize = newList.size
    withContext(Dispatchers.Main) {
        applyConnectedDiff(adapter, newList, oldData, newDataSize, oldDataSize, fragment, transferedSize, totalSize, speed, costTime)
    }
    if (needCancelReceived.isEmpty()) {
        return
    }
    // A document in state 2 under the selected time is not cancelled.
    val needRealCancelReceived = needCancelReceived.filter { bean -> bean.state == 0 || bean.state == 1 }
    needRealCancelReceived.forEach { bean ->
        delay(200L)
        viewModel.messageClient?.cancelFile(bean.fileUUID)
    }
    // These flags reset only when something was queued for cancelling.
    isRefreshing = false
    selectedSendTime = 0L
}
