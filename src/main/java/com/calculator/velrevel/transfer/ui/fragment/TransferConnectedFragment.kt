package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileShareAnalytics
import galbetor.SystemClock2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.adapter.ConnectedAdapter
import com.calculator.velrevel.transfer.util.ConnectedDiffUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferConnectedFragment {
    private suspend fun sendSelectedFiles(fragment: TransferConnectedFragment) {
        try {
            try {
                val now = SystemClock2.now()
                val result = getViewModel(fragment).chooseFilesLiveData.value
                if (result != null) {
                    val list = ArrayList<ChooseFile>()
                    // Chosen files are sent grouped by type in this order
                    intArrayOf(2, 3, 4, 5, 8, 9, 6).forEach { type ->
                        result[type]?.let { list.addAll(it) }
                    }
                    // Every file in one batch gets the same timestamp.
                    val files = list.map { it.toSendFile(now) }
                    FileShareAnalytics.reportSelectSendFilesCount(files.size)
                    // Resetting to 0 lets the next list refresh pass the 5000 ms idle check, so
                    // newly queued files get scrolled into view.
                    setLastTouchTime(fragment, 0)
                    getViewModel(fragment).messageSocketClient?.enqueueFiles(files)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // Runs even when sending throws or nothing is chosen, so the selection is always
            // cleared and loading is switched off.
            clearTransferState(fragment)
        }
    }

    private suspend fun clearTransferState(fragment: TransferConnectedFragment) {
        // LiveData values are assigned with setValue, which must run on the main thread.
        withContext(Dispatchers.Main) {
            getViewModel(fragment).chooseFilesLiveData.value?.clear()
            getViewModel(fragment).loadingLiveData.value = false
        }
    }

    private suspend fun refreshConnectedList(
        adapter: RecyclerView.Adapter<*>,
        newList: List<BaseConnectItem>,
        oldList: List<BaseConnectItem>,
        newCount: Int,
        oldCount: Int,
        fragment: TransferConnectedFragment,
        totalFiles: Ref.LongRef,
        fileSize: Ref.LongRef,
        fileSpeed: Ref.LongRef,
        useTime: Ref.LongRef
    ) {
        withContext(Dispatchers.Main) {
            (adapter as ConnectedAdapter).submitList(newList)
            DiffUtil.calculateDiff(ConnectedDiffUtil(oldList, newList)).dispatchUpdatesTo(adapter)
            // Scroll only when the list grew. A shrink or same-size refresh keeps the user's
            // position.
            if (newList.isNotEmpty() && newCount > oldCount) {
                val currentTime = SystemClock2.now()
                // Only auto-scroll when the user has not touched the list for a while
                if (currentTime - getLastTouchTime(fragment) >= 5000L) {
                    getBinding(fragment)?.apply {
                        // Targets the last item, for example position 4 when there are 5 items.
                        recyclerView?.smoothScrollToPosition(if (newCount > 0) (newCount - 1) else 0)
                    }
                }
            }
            fragment.onProgressUpdate(totalFiles.element, fileSize.element, fileSpeed.element, useTime.element)
        }
    }

    private suspend fun resetConnectedList(
        fragment: TransferConnectedFragment,
        totalFiles: Ref.LongRef,
        fileSize: Ref.LongRef,
        fileSpeed: Ref.LongRef,
        useTime: Ref.LongRef
    ) {
        withContext(Dispatchers.Main) {
            (getBinding(fragment)?.recyclerView?.adapter as? ConnectedAdapter)?.apply {
                submitList(arrayListOf())
                notifyDataSetChanged()
                // Progress is reported only when a ConnectedAdapter is attached.
                fragment.onProgressUpdate(totalFiles.element, fileSize.element, fileSpeed.element, useTime.element)
            }
        }
    }
}
