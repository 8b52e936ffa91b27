/*
 * Converts each transfer bean to its entity and inserts them all in one DAO call. Then, on the
 * main thread, it empties the view model's transfer list, shows a deleted toast and clears the
 * fragment's selection.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveQuickTransferFiles(
    it: List<QuickTransferFileBean>,
    fragment: TransferHistoryFragment,
    context: FragmentActivity,
) {
    val list = it.map { transfer ->
        transfer.toEntity()
    }.toTypedArray()

    VelreVelDatabase.getInstance().quickTransferDao.insertFiles(*list)
    withContext(Dispatchers.Main) {
        // The whole list is replaced with an empty one rather than having only the saved beans
        // removed.
        fragment.viewModel.quickTransferFiles.value = ArrayList()
        Toast.makeText(context, R.string.transfer_deleted, Toast.LENGTH_SHORT)
            .show()
        fragment.clearSelection()
    }
}
