/*
 * Turns stored transfer entities into grouped adapter rows plus running totals, then hands both to
 * the adapter on the main thread. Each entity becomes a bean whose lengths, speed and elapsed time
 * feed four counters, and the bean is grouped by sendOrReceiveTime and then by fileType. Each time
 * group then emits rows in a fixed fileType order, and the first row of every non-empty type group
 * is set to dataType 0. After the refresh, beans collected for the fragment's currentSendTime are
 * resent one at a time through the transfer client, and the fragment's sending flags are reset.
 */
package com.calculator.velrevel.transfer.ui.fragment

import com.calculator.velrevel.transfer.data.ConnectedBean
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ObserveConnectedFilesLambda(private val entities: List<QuickTransferFileEntity>,
                                           private val fragment: TransferConnectedFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var sendLength = 0L
        var totalLength = 0L
        var currentSpeed = 0L
        var totalSpeed = 0L
        // With no entities the four totals are still zero, so the clear job receives zeros and the
        // method returns before reading the binding.
        if (entities.isEmpty()) {
            withContext(
                Dispatchers.Main,
                TransferConnectedFragmentClearAdapter(fragment,sendLength,totalLength,currentSpeed,totalSpeed)
            )
            return
        }

        val resultMutableMap = mutableMapOf<Long, MutableMap<Int,MutableList<QuickTransferFileBean>>>()
        
        entities.forEach {
            // This is checked for every entity, so a fragment that detaches mid-loop ends the
            // method with no UI update and no resend.
            if (fragment.context == null) {
                return
            }
            val bean = QuickTransferFileBean.fromEntity(it)
            if (bean.state == 0 ||
                bean.state == 1 ||
                bean.state == 2) {
                // States 0, 1 and 2 add fileSize to the total, so they can show partial progress.
                // Every other state adds transferLength to both counters: a bean with
                // transferLength 500 adds 500 to each, so it counts as fully transferred.
                sendLength += bean.transferLength
                totalLength += bean.fileSize
                if (bean.state == 1) {
                    // This is overwritten, not summed, so the last state-1 bean in list order sets
                    // the speed.
                    currentSpeed = bean.speed
                } else if (bean.state == 2 && bean.completeTime > 0 && bean.beginTime > 0) {
                    // totalSpeed sums elapsed durations rather than rates: beginTime 1000 and
                    // completeTime 4000 add 3000. Beans without both timestamps positive add
                    // nothing.
                    totalSpeed += bean.completeTime - bean.beginTime
                }
            } else {
                sendLength += bean.transferLength
                totalLength += bean.transferLength
                if (bean.completeTime > 0 && bean.beginTime > 0) {
                    totalSpeed += bean.completeTime - bean.beginTime
                }
            }
            
            // mutableMapOf keeps insertion order, so time groups come out in the order they first
            // appear in entities.
            val resultValue = resultMutableMap[bean.sendOrReceiveTime] ?: mutableMapOf()
            
            val resultValue2 = resultValue[bean.fileType] ?: mutableListOf()
            
            resultValue2.add(bean)
            resultValue[bean.fileType] = resultValue2
            resultMutableMap[bean.sendOrReceiveTime] = resultValue
            
        }


        // 待发送任务列表
        val sendingMutableList = mutableListOf<QuickTransferFileBean>()
        val result = mutableListOf<ConnectedBean>()
        
        // Rows are appended per time group in fileType order 12, 11, 13, 10, 7, 2. Beans under any
        // other fileType key are grouped but never become rows.
        resultMutableMap.entries.forEach { mutableMapEntry ->
            
            val time = mutableMapEntry.key
            val value = mutableMapEntry.value
            
            
            val videoList = value[12] ?: mutableListOf()
            val imageList = value[11] ?: mutableListOf()
            val audioList = value[13] ?: mutableListOf()
            val apkList = value[10] ?: mutableListOf()
            
            val docList = value[7] ?: mutableListOf()
            val otherList = value[2] ?: mutableListOf()
            
            
            val video = ArrayList(videoList.map {ConnectedBean.fromBean(time,it)})
            if (video.isNotEmpty()) {
                // Only the first row of each type group gets dataType 0, and the rest keep
                // whatever fromBean set.
                video[0].dataType = 0
                result.addAll(video)
            }
            
            if (imageList.isNotEmpty()) {
                // Only beans under fileType key 11 are gathered for resending, and only for the
                // time group equal to currentSendTime while isSending is true.
                if (fragment.isSending && time == fragment.currentSendTime) {
                    sendingMutableList.addAll(imageList)
                }
                // Unlike the other groups, this one is built from the whole list in one call
                // rather than mapped bean by bean.
                val image = ConnectedBean.fromBeans(time,imageList)
                if (image.isNotEmpty()) {
                    image[0].dataType = 0
                    result.addAll(image)
                }
            }
            
            
            val audio = ArrayList(audioList.map {ConnectedBean.fromBean(time,it)})
            if (audio.isNotEmpty()) {
                audio[0].dataType = 0
                result.addAll(audio)
            }
            
            val apk = ArrayList(apkList.map {ConnectedBean.fromBean(time,it)})
            if (apk.isNotEmpty()) {
                apk[0].dataType = 0
                result.addAll(apk)
            }
            
            val doc = ArrayList(docList.map {ConnectedBean.fromBean(time,it)})
            if (doc.isNotEmpty()) {
                doc[0].dataType = 0
                result.addAll(doc)
            }
            
            val other = ArrayList(otherList.map {ConnectedBean.fromBean(time,it)})
            
            if (other.isNotEmpty()) {
                other[0].dataType = 0
                result.addAll(other)
            }
            
        }

        // A missing binding or adapter returns before the refresh, which also skips the resend and
        // leaves isSending and currentSendTime as they were.
        val viewBinding = fragment.binding ?: return
        val recycler = viewBinding.deviceList
        val adapter = recycler.adapter as? ConnectedAdapter ?: return
        // The old data and its size are captured here and passed to the main-thread job together
        // with the new rows and their count.
        val dataCount = adapter.getData().size
        val resultCount = result.size
        withContext(
            Dispatchers.Main,
            TransferConnectedFragmentRefreshConnected(adapter,result,adapter.getData(),resultCount,dataCount,fragment,sendLength,totalLength,currentSpeed,totalSpeed)
        )
        
        // 自动恢复发送
        if (sendingMutableList.isEmpty()) return
        // This is reached only when beans were gathered, so an empty list returns earlier without
        // resetting the flags. Only beans in state 0 or 1 are resent.
        val waitSend = sendingMutableList.filter { it.state == 0 ||
                it.state == 1 }
        
        waitSend.forEach {
            // Each resend waits first, so three beans take at least 600 ms. The client is fetched
            // again every time, and a null client skips that bean.
            delay(200)
            val client = fragment.viewModel.getTransferClient()
            client?.resendFile(it.fileUUID)
        }
        fragment.isSending = false
        fragment.currentSendTime = 0L
    }
}
