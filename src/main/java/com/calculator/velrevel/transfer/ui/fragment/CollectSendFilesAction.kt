/*
 * Turns the user's selection into a batch of files to send. The selection is a map in the view
 * model whose integer keys group the files. The files are flattened in a fixed key order and each
 * is converted to a SendFile stamped with one shared start time. The batch size is logged to
 * analytics and the batch is queued on the message client. The selection is cleared on the main
 * dispatcher whether the work succeeds, fails or finds no map.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.VelreVelAnalytics
import galbetor.SystemClock2
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.socket.message.content.SendFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class CollectSendFilesAction(
    private val fragment: TransferConnectedFragment,
) {

    suspend operator fun invoke() {
        try {
            // One timestamp taken here is passed to every toSendFile call in this batch.
            val startCollectTime = SystemClock2.now()
            val map: MutableMap<Int, MutableList<ChooseFile>>? =
                fragment.viewModel.selectedFiles.value
            map?.let {
                val datas = mutableListOf<ChooseFile>()

                // A missing key yields an empty list, so its addAll is skipped. The order is keys
                // 2, 3, 4, 5, 8, 9, then 6, so {2:[a], 6:[c], 9:[d]} gives [a, d, c].
                val images = it[2] ?: mutableListOf()
                val videos = it[3] ?: mutableListOf()
                val audios = it[4] ?: mutableListOf()
                val docs = it[5] ?: mutableListOf()
                val apks: MutableList<ChooseFile> = it[8] ?: mutableListOf()
                val zipss: List<ChooseFile> =
                    it[9] ?: mutableListOf()
                val others: MutableList<ChooseFile> = it[6] ?: mutableListOf()

                if (images.isNotEmpty()) datas.addAll(images)
                if (videos.isNotEmpty()) datas.addAll(videos)
                if (audios.isNotEmpty()) datas.addAll(audios)
                if (docs.isNotEmpty()) datas.addAll(docs)

                if (apks.isNotEmpty()) datas.addAll(apks)
                if (zipss.isNotEmpty()) datas.addAll(zipss)
                if (others.isNotEmpty()) datas.addAll(others)

                val fileSets: List<SendFile> = datas.map { data ->
                    data.toSendFile(startCollectTime)
                }

                VelreVelAnalytics.trackSelectedFileCount(fileSets.size)

                // This resets the time that ApplyConnectedDiffAction subtracts from now before
                // deciding whether to scroll.
                fragment.lastUpdateTime = 0
                // If messageClient is null, nothing is queued, yet the finally block still clears
                // the selection.
                fragment.viewModel.messageClient?.enqueueFiles(fileSets)
            }
        } catch (e: Exception) {
            // Any exception is only printed, and the finally block still runs.
            e.printStackTrace()
        } finally {
            withContext(Dispatchers.Main) {
                fragment.viewModel.selectedFiles.value?.clear()
                fragment.viewModel.hasSelection.value = false
            }
        }
    }
}
