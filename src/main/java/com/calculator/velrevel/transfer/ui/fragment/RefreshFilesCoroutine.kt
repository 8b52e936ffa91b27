/*
 * Rebuilds the connected-transfer rows from stored entities by summing byte, speed and time totals
 * and grouping beans by send time and file type. It then pushes the rows and totals to the adapter
 * on the main thread. Afterwards it cancels unfinished video tasks from the selected send time and
 * clears the started flags.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun TransferConnectedFragment.refreshFilesCoroutine(
    entities: List<QuickTransferFileEntity>?
) {
    // Mutable holders let the main-thread callbacks read the accumulated totals, and all of them
    // start at zero.
    val transferred = Ref.LongRef()
    val totalSize = Ref.LongRef()
    val speed = Ref.LongRef()
    val timeUsed = Ref.LongRef()

    // A null list throws here, while an empty list resets the view with every total still zero.
    if (entities!!.isEmpty()) {
        return withContext(Dispatchers.Main) {
            ResetConnectedList(
                this@refreshFilesCoroutine,
                transferred,
                totalSize,
                speed,
                timeUsed
            )
        }
    }
    // Keys are sendOrReceiveTime and then fileType, and mutableMapOf keeps insertion order, so
    // groups follow the first appearance of each key.
    val map = mutableMapOf<Long, MutableMap<Int, MutableList<QuickTransferFileBean>>>()
    val runningTasks = mutableListOf<QuickTransferFileBean>()
    for (i in entities) {
        // Returns with no UI update once the fragment has no context.
        context ?: return
        val it = QuickTransferFileBean.fromEntity(i)
        // States outside 0..2 add transferLength to both sums, while states 0..2 add fileSize to
        // the total: with fileSize 100 and transferLength 40, transferred grows by 40 and total by
        // 100.
        if (it.state != 0 && it.state != 1 && it.state != 2) {
            transferred.element = transferred.element + it.transferLength
            totalSize.element = totalSize.element + it.transferLength
            if (it.completeTime > 0 && it.beginTime > 0) {
                timeUsed.element = timeUsed.element + (it.completeTime - it.beginTime)
            }
        } else {
            // for states 0..2 the full file size counts toward the total
            transferred.element = transferred.element + it.transferLength
            totalSize.element = totalSize.element + it.fileSize
            if (it.state == 1) {
                // The value is overwritten rather than summed, so the last state-1 bean's speed is
                // kept.
                speed.element = it.speed
            } else if (it.state == 2 && it.completeTime > 0 && it.beginTime > 0) {
                timeUsed.element = timeUsed.element + (it.completeTime - it.beginTime)
            }
        }
        val sendTime = it.sendOrReceiveTime
        map
            .getOrPut(sendTime) { mutableMapOf() }
            .getOrPut(it.fileType) { mutableListOf() }
            .add(it)
    }
    val list = arrayListOf<ConnectedBean>()
    // Within each send time the rows run images, videos, audios, texts, apks, docs, and any other
    // fileType yields no row.
    for ((key, value) in map) {
        val images = value[12] ?: arrayListOf()
        val videos = value[11] ?: arrayListOf()
        val audios = value[13] ?: arrayListOf()
        val texts = value[10] ?: arrayListOf()
        val apks = value[7] ?: arrayListOf()
        val docs = value[2] ?: arrayListOf()
        val convertImages = images.map { ConnectedBean.fromBean(key, it) }
        if (convertImages.isNotEmpty()) {
            // Only the first row of each non-empty category is set to dataType 0.
            convertImages[0].dataType = 0
            list.addAll(convertImages)
        }
        if (videos.isNotEmpty()) {
            // Videos are tracked for cancelling only when they belong to the selected send time
            // and a transfer is marked started.
            if (isTransferStarted && key == selectedSendTime) {
                runningTasks.addAll(videos)
            }
            val convertVideos = ConnectedBean.fromBeanList(key, videos)
            if (convertVideos.isNotEmpty()) {
                convertVideos[0].dataType = 0
                list.addAll(convertVideos)
            }
        }
        val convertAudios = audios.map { ConnectedBean.fromBean(key, it) }
        if (convertAudios.isNotEmpty()) {
            convertAudios[0].dataType = 0
            list.addAll(convertAudios)
        }
        val convertTexts = texts.map { ConnectedBean.fromBean(key, it) }
        if (convertTexts.isNotEmpty()) {
            convertTexts[0].dataType = 0
            list.addAll(convertTexts)
        }
        val convertApks = apks.map { ConnectedBean.fromBean(key, it) }
        if (convertApks.isNotEmpty()) {
            convertApks[0].dataType = 0
            list.addAll(convertApks)
        }
        val convertDocs = docs.map { ConnectedBean.fromBean(key, it) }
        if (convertDocs.isNotEmpty()) {
            convertDocs[0].dataType = 0
            list.addAll(convertDocs)
        }
    }

    // When binding is null or the adapter has another type, nothing is refreshed or cancelled.
    val adapter = binding?.recyclerView?.adapter
    if (adapter is ConnectedAdapter) {
        val positionStart = adapter.dataList.size
        val count = list.size
        val dataList = adapter.dataList
        withContext(Dispatchers.Main) {
            RefreshConnectedList(
                adapter, list, dataList, count, positionStart, this@refreshFilesCoroutine,
                transferred, totalSize, speed, timeUsed
            )
        }
    } else {
        return
    }

    if (runningTasks.isEmpty()) return
    // Only tasks in state 0 or 1 are cancelled, and if there are none the flags are simply
    // cleared.
    val cancelTasks = runningTasks.filter { task ->
        task.state == 0 || task.state == 1
    }
    if (cancelTasks.isEmpty()) {
        isTransferStarted = false
        selectedSendTime = 0
        return
    }
    for (task in cancelTasks) {
        // The loop waits 200 ms before each cancel, so three tasks take at least 600 ms, and a
        // null messageClient skips the cancel but still waits.
        delay(200)
        viewModel.messageClient?.cancelFile(task.fileUUID)
    }
    isTransferStarted = false
    selectedSendTime = 0
}
