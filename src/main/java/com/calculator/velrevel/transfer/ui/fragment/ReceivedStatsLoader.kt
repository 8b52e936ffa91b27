/*
 * Sums the sizes of received transfer records whose path still names an existing regular file,
 * formats the total, and shows it with the received title on the fragment's tab and select button
 * on the main thread.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.text.format.Formatter
import galbetor.AppUtils2
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadReceivedStats(fragment: TransferHistoryFragment, list: List<QuickTransferFileEntity>?) {
    // The list must not be null; records whose file is missing or is a directory add nothing to
    // the total.
    val validFiles = list!!.filter { file: QuickTransferFileEntity ->
        AppUtils2.toFile(file.transferFilePath).isFile
    }
    var totalBytes = 0L
    for (file in validFiles) {
        totalBytes += file.fileSize
    }
    val title = fragment.resources.getString(R.string.transfer_tab_history_received)
    val totalSize = Formatter.formatFileSize(VelreVelApplication.getAppContext(), totalBytes)
    withContext(Dispatchers.Main) {
        TransferHistoryFragment.refreshTabTitles(fragment, title, totalSize, 0)
        TransferHistoryFragment.refreshSelectButton(fragment, totalSize, 0)
    }
}
