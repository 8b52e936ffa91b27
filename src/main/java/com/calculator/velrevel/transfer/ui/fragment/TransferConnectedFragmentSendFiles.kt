/*
 * Gathers the selected files from several map entries into one list and converts each with one
 * shared timestamp. It reports the count and hands the files to the socket client. Whatever
 * happens, the selection is then cleared on the main thread through
 * TransferConnectedFragmentClearFiles.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileShareAnalytics
import galbetor.SystemClock2

import com.calculator.velrevel.transfer.data.ChooseFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送已选文件，结束后在主线程清空已选文件
 */
internal class TransferConnectedFragmentSendFiles(
    private val fragment: TransferConnectedFragment
) {

    suspend fun run() {
        try {
            val currentTime = SystemClock2.now()
            val map = fragment.viewModel.filesByTab.value
            if (map != null) {
                val all = mutableListOf<ChooseFile>()
                // Entries are read at keys 2, 3, 4, 5, 8, 9 and 6, so the sent list follows that
                // order, not key order, and missing keys add nothing.
                val images = map[2] ?: mutableListOf()
                val videos = map[3] ?: mutableListOf()
                val audios = map[4] ?: mutableListOf()
                val documents = map[5] ?: mutableListOf()
                val apps = map[8] ?: mutableListOf()
                val contacts = map[9] ?: mutableListOf()
                val archives = map[6] ?: mutableListOf()
                if (images.isNotEmpty()) all.addAll(images)
                if (videos.isNotEmpty()) all.addAll(videos)
                if (audios.isNotEmpty()) all.addAll(audios)
                if (documents.isNotEmpty()) all.addAll(documents)
                if (apps.isNotEmpty()) all.addAll(apps)
                if (contacts.isNotEmpty()) all.addAll(contacts)
                if (archives.isNotEmpty()) all.addAll(archives)
                val sendFiles = all.map { it.toSendFile(currentTime) }
                FileShareAnalytics.reportSelectSendFilesCount(sendFiles.size)
                // Zeroing lastTouchTime lets the 5000 ms idle check in the refresh step pass, so
                // the list can auto-scroll on the next refresh.
                fragment.lastTouchTime = 0L
                fragment.viewModel.getSocketClient()?.sendMessage2(sendFiles)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }  finally {
            withContext(Dispatchers.Main) {
                TransferConnectedFragmentClearFiles(fragment).run()
            }
        }
    }

}
